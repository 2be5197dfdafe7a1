/*
 * One no-argument, no-result callback; implementers decide what it refreshes.
 */
package com.altevia.global;

public interface Updateable {
	public void updateFragmentsStatus();
}
