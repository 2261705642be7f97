/*
 * Supplies picker beans bound to a context; every call makes a new instance, so callers share no
 * state.
 */
package com.mivolia.sbg.morningnews.bean;

import android.content.Context;

public final class AlarmTimePickerBean_
	extends AlarmTimePickerBean
{

	private AlarmTimePickerBean_(Context context) { mContext = context; }

	public static AlarmTimePickerBean_ getInstance_(Context context) { return new AlarmTimePickerBean_(context); }

}
