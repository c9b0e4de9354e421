/* Stand-in for the cross-promotion library's ad, written from its callers here. */
package com.ilyon.crosspromotion;

public class PromotionalAd {
}
