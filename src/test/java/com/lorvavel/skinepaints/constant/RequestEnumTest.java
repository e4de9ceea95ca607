/*
 * Checks RequestEnum's code lookup: fromString maps a code to its constant, returns null for an
 * unknown code or for null, and toString gives back the code.
 */
package com.lorvavel.skinepaints.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RequestEnumTest {
    @Test
    public void fromStringFindsTheConstantByItsCode() {
        assertEquals(RequestEnum.loginRequest, RequestEnum.fromString("2004"));
        assertNull(RequestEnum.fromString("9999"));
        assertNull(RequestEnum.fromString(null));
        assertEquals("2045", RequestEnum.categorySuccessResponse.toString());
    }
}
