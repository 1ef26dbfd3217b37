/*
 * Contract for a view showing a labelled time span, filled from another view or a TimeObject.
 */
package com.SolnoTra.timeview;

import com.SolnoTra.TimeObject;

public interface TimeView {
	
	public void setVals (TimeView timeView);
	
	public void setVals (TimeObject timeObject);
	
	public long getEndTime();
	public long getStartTime();
	public String getTimeText();
	
	
}
