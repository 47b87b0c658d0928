/*
 * Plain JUnit check, no Android runtime, of cal_result's two static steps: Houzhui on the infix
 * text, then calc on its output.
 */
package com.example.calculator;

import static com.example.calculator.control.cal.cal_result.Houzhui;
import static com.example.calculator.control.cal.cal_result.calc;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalResultTest {
    @Test
    @SuppressWarnings("unchecked")
    public void postfixEvaluationKeepsPrecedenceBracketsAndTwelvePlaces() {
        assertEquals("14", calc(Houzhui("2+3*4")));
        assertEquals("20", calc(Houzhui("(2+3)*4")));
        // % is remainder at × precedence: 17%4 = 1, 1×8.5 = 8.5, 10 − 8.5 = 1.5.
        assertEquals("1.5", calc(Houzhui("10-17%4*8.5")));
        assertEquals("0.666666666667", calc(Houzhui("2/3")));
        assertEquals("被除数为零", calc(Houzhui("1/0")));
        assertEquals("被除数为零", calc(Houzhui("7%0")));
    }
}
