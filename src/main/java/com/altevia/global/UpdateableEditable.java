/*
 * Extends Updateable with a callback that receives an editable flag.
 */
package com.altevia.global;

public interface UpdateableEditable extends Updateable{
	public void updateEditable(boolean isEditable);
}
