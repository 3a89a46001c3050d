/*
 * Carries a payment result as a mutable integer state and a message.
 */
package com.zalvora.event

class PayEvent(var state: Int, var msg: String) {
}
