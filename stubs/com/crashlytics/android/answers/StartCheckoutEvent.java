// Replacement for com.crashlytics.android.answers.StartCheckoutEvent.
package com.crashlytics.android.answers;

import java.math.BigDecimal;

public class StartCheckoutEvent extends AnswersEvent<StartCheckoutEvent> {

    public StartCheckoutEvent() {
        super("startCheckout");
    }

    public StartCheckoutEvent putTotalPrice(BigDecimal totalPrice) {
        return put("totalPrice", totalPrice);
    }
}
