/*
 * Supplies the raw card fields that PaymentCardActivity.submitCard validates and tokenizes.
 */
package com.tormezo.booking;

public interface CardDetails {
    public String getCardNumber();
    public Integer getExpMonth();
    public Integer getExpYear();
    public String getCvc();
}
