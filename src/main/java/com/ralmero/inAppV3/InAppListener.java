package com.ralmero.inAppV3;

/**
 * Told by BelnerixInApp of each item the store has sold or restored and that is now consumed.
 */
public interface InAppListener {
	/**
	 * SKU is the product id the store gave for the consumed item.
	 */
	void UpdateAgainstResponse(String SKU);
}
