/*
 * Holds a trade number and a result code, both ints.
 */
package com.dratetra.resourcelib.body;

public class PayResultBody {

    private int Result;
    private int TradeNumber;

    /**
     * Takes the trade number first and the result second, the reverse of the field order, so
     * swapped arguments still compile.
     */
    public PayResultBody(int tradeNumber, int result) {
        TradeNumber = tradeNumber;
        Result = result;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public int getTradeNumber() {
        return TradeNumber;
    }

    public void setTradeNumber(int tradeNumber) {
        TradeNumber = tradeNumber;
    }
}
