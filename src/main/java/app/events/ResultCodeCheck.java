/*
 * A single shared IntCheck that passes when the helper call returns nonzero for the given code.
 */
package app.events;

public final class ResultCodeCheck implements IntCheck {
    public static final ResultCodeCheck instance = new ResultCodeCheck();

    @Override
    public final boolean check(int code) {
        return androidx.appcompat.widget.h1_2.e(code) != 0;
    }
}
