/*
 * Maps each ComparisonOp ordinal to a fixed case number from 1 to 8 for switch statements, leaving
 * any unassigned ordinal at 0. Every assignment swallows NoSuchFieldError, so an enum constant
 * absent at run time leaves its slot 0 instead of failing class initialization.
 */
package app.events;

public final class ComparisonOpSwitchMap {
    /**
     * Sized from the enum's constant count, giving each ordinal a slot.
     */
    public static final int[] ordinalMap = new int[ComparisonOp.values().length];

    static {
        try {
            ordinalMap[ComparisonOp.EQUALS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ComparisonOp.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ComparisonOp.GREATER_THAN_EQUALS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ComparisonOp.IDENTITY_EQUALS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ComparisonOp.IDENTITY_NOT_EQUALS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ComparisonOp.LESS_THAN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ComparisonOp.LESS_THAN_EQUALS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ComparisonOp.NOT_EQUALS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
