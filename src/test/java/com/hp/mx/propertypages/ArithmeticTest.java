/*
 * Renders test pages through a fresh test-host session and checks the exact HTML that each one
 * produces. Every result appears in its own paragraph as a number followed by a space. The bar
 * test checks the query string of the chart frame and a link.
 */
package com.hp.mx.propertypages;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Arithmetic, bar and text pages, their elements started and ended as mxPageManager drives them. */
public class ArithmeticTest {

    /**
     * Each call opens a new session, so no tab or page state carries over between tests.
     */
    private String master(String file) {
        return Pages.openTestHost().master(file);
    }

    @Test
    public void naryOperatorsCombineNumbersAndProperties() {
        String html = master("nary.xml");
        assertTrue(html, html.contains("<p>\n3.0 \n</p>\n<p>\n7.0 \n</p>\n<p>\n3.0 \n</p>\n<p>\n1048576.0 \n</p>"));
    }

    @Test
    public void binaryOperatorsReadPropertyOperands() {
        String html = master("binary.xml");
        assertTrue(html, html.contains("<p>\n2048 \n</p>\n<p>\n1572864.0 \n</p>"));
    }

    @Test
    public void powerScalesMantissaByTenToTheExponent() {
        String html = master("power.xml");
        assertTrue(html, html.contains("<p>\n1500.0 \n</p>\n<p>\n3600.0 \n</p>"));
    }

    @Test
    public void emptyOperandCountsAsAnUnparsableValue() {
        String html = master("empty.xml");
        // The seven results must appear next to each other and in this order, so a missing or
        // reordered element fails the match.
        assertTrue(html, html.contains("<p>\n2.0 \n</p>\n<p>\n7.0 \n</p>\n<p>\n0.0 \n</p>\n<p>\n2.0 \n</p>\n"
            + "<p>\n-5.0 \n</p>\n<p>\n0.0 \n</p>\n<p>\n0.0 \n</p>"));
    }

    @Test
    public void barAndTextReadFlatValues() {
        String html = master("bar.xml");
        assertTrue(html, html.contains("<IFRAME src='/pageManager/jsp/bar.jsp?title=memory&values=Memory"
            + "&data0=2097152&data1=524288&color=red&color=green' width='400' height='300' "));
        assertTrue(html, html.contains("<a href=\"http://example.test/b\">More</a>"));
    }
}
