/*
 * Maps request kinds to numeric string codes, grouped as request, error and success triples for
 * each operation. fromString finds the constant whose code matches the given text, ignoring case,
 * and toString returns that code, so the two round-trip: fromString("2004") yields loginRequest,
 * whose toString is "2004".
 */
package com.lorvavel.skinepaints.constant;

public enum RequestEnum {
    registerRequest("2001"),
    registerErrorResponse("2002"),
    registerSuccessResponse("2003"),

    loginRequest("2004"),
    loginErrorResponse("2005"),
    loginSuccessResponse("2006"),

    categoryRequest("2043"),
    categoryErrorResponse("2044"),
    categorySuccessResponse("2045"),

    subcategoryRequest("2055"),
    subcategoryErrorResponse("2056"),
    subcategorySuccessResponse("2057"),

    productRequest("2061"),
    productErrorResponse("2062"),
    productSuccessResponse("2063"),

    newArrivalListRequest("2064"),
    newArrivalListErrorResponse("2065"),
    newArrivalListSuccessResponse("2066"),

    productDetailRequest("2067"),
    productDetailErrorResponse("2068"),
    productDetailSuccessResponse("2069"),

    productEnquiryRequest("2070"),
    productEnquiryErrorResponse("2071"),
    productEnquirySuccessResponse("2072");
    private final String requestMethodName;

    private RequestEnum(String statusText) {
        this.requestMethodName = statusText;
    }

    /**
     * Scans all values in order; null input or an unknown code returns null rather than throwing.
     */
    public static RequestEnum fromString(String text) {
        if (text != null) {
            for (RequestEnum re : RequestEnum.values()) {
                if (text.equalsIgnoreCase(re.requestMethodName)) {
                    return re;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return requestMethodName;
    }


}
