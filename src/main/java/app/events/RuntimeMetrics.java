/*
 * Read-only contract of 57 no-argument getters: 43 return long, 12 return String and 2 return
 * boolean, interleaved rather than grouped by type. It declares no default methods, so every
 * implementation must supply all of them.
 */
package app.events;

public interface RuntimeMetrics {
    /**
     * No getter declares checked exceptions, so callers read values without try blocks.
     */
    long getMetricA();

    long getMetricB();

    long getMetricC();

    String getTextD();

    long getMetricE();

    long getMetricF();

    long getMetricG();

    String getTextH();

    long getMetricI();

    String getTextJ();

    long getMetricK();

    long getMetricL();

    String getTextM();

    long getMetricN();

    long getMetricO();

    String getTextP();

    long getMetricQ();

    long getMetricR();

    long getMetricS();

    long getMetricT();

    String getTextU();

    long getMetricV();

    long getMetricW();

    String getTextX();

    boolean isFlagY();

    long getMetricZ();

    long getMetricLowerA();

    long getMetricA0();

    long getMetricLowerB();

    long getMetricB0();

    long getMetricLowerC();

    String getTextC0();

    long getMetricLowerD();

    boolean isFlagD0();

    long getMetricLowerE();

    long getMetricE0();

    long getMetricLowerF();

    long getMetricLowerG();

    long getMetricLowerH();

    long getMetricLowerI();

    long getMetricLowerJ();

    long getMetricLowerK();

    long getMetricLowerL();

    long getMetricLowerM();

    long getMetricLowerN();

    long getMetricLowerO();

    long getMetricLowerP();

    long getMetricLowerQ();

    String getTextLowerR();

    long getMetricLowerS();

    long getMetricLowerT();

    String getTextLowerU();

    String getTextLowerV();

    long getMetricLowerW();

    long getMetricLowerX();

    long getMetricLowerY();

    String getTextLowerZ();
}
