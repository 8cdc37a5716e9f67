/*
 * Checks that two NumberFormat classes cut digits off instead of rounding, for negative numbers
 * too, and that each scale in ColorScales starts and ends on its expected colour and hits set
 * midpoints.
 */
package graph.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/** Number labels and colour scales. */
class FormatAndScalesTest {

    @Test
    void numberFormatsTruncate() {
        // 0.999 gives "0.99" and not "1.00", so digits are cut off, while 2.0 is padded to two
        // places.
        assertEquals("3.14", NumberFormat.format(3.14159));
        assertEquals("0.99", NumberFormat.format(0.999));
        assertEquals("2.00", NumberFormat.format(2.0));
        assertEquals("1.23456", NumberFormat.format5(1.234567));
        assertEquals("3.14", graph.dot.util.NumberFormat.format(3.147));
        assertEquals("2.7", graph.dot.util.NumberFormat.format1(2.76));
        assertEquals("0.00012", graph.dot.util.NumberFormat.format5(0.000129));
        // Negatives are cut toward zero, as in -0.76 giving "-0.7".
        assertEquals("-3.14", NumberFormat.format(-3.14159));
        assertEquals("-0.50", NumberFormat.format(-0.5));
        assertEquals("-1.23456", NumberFormat.format5(-1.234567));
        assertEquals("-3.14", graph.dot.util.NumberFormat.format(-3.147));
        assertEquals("-0.7", graph.dot.util.NumberFormat.format1(-0.76));
        assertEquals("-0.00012", graph.dot.util.NumberFormat.format5(-0.000129));
    }

    @Test
    void everyScaleRunsBetweenItsEnds() {
        // One pair of end colours for each scale, in scalesList order.
        Color[][] ends = {
            { Color.BLUE, Color.RED }, { Color.BLUE, Color.RED }, { Color.RED, Color.BLUE },
            { Color.RED, Color.RED }, { Color.BLACK, Color.WHITE }, { Color.BLACK, Color.WHITE } };
        for (int s = 0; s < ColorScales.scalesList.length; s++) {
            assertEquals(ends[s][0], ColorScales.getColor(0, ColorScales.scalesList[s], 0f), ColorScales.scalesList[s]);
            assertEquals(ends[s][1], ColorScales.getColor(1, ColorScales.scalesList[s], 0f), ColorScales.scalesList[s]);
        }
        assertEquals(Color.WHITE, ColorScales.getColor(0.5, "bipolar", 0f));
        // Half of 255 is 127.5, which shows up as 128.
        assertEquals(new Color(128, 128, 128), ColorScales.getColor(0.5, "gray", 0f));
        // Red (255, 0, 0) moved halfway toward white becomes (255, 128, 128) when the last
        // argument is 0.5.
        assertEquals(new Color(255, 128, 128), ColorScales.getColor(1, "rainbow", 0.5f));
    }
}
