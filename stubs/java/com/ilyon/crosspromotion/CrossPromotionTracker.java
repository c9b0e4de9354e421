/* Stand-in for the cross-promotion library's tracker, written from its callers here. */
package com.ilyon.crosspromotion;

public interface CrossPromotionTracker {
    void adDissmissed(PromotionalAd promotionalad);
}
