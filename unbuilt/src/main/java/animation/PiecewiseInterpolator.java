/*
 * Maps animation progress through a table of evenly spaced samples, returning 0 or 1 outside that
 * range and otherwise blending the two samples that lie on either side of the input.
 */
package animation;

import android.view.animation.Interpolator;

import math.MathUtil;

public abstract class PiecewiseInterpolator implements Interpolator {
	public final float[] values;
	public final float step;
	
	public PiecewiseInterpolator(float[] values) {
		this.values = values;
		this.step = 1.0f / (float)(values.length - 1);
	}
	
	@Override
	final public float getInterpolation(float input) {
		if(input >= 1.0f) {
			return 1.0f;
		} else if(input <= 0.0f ) {
			return 0.0f;
		}
		
		float ratio = 0.0f;  
		
		// Example: five values give a step of 0.25, and input 0.6 gives i 2, cutover 0.5 and
		// fraction 0.4 between values[2] and values[3]. The min keeps i + 1 inside the array.
		int i = (int)(input * (float)(values.length - 1));
	    i = Math.min(i, values.length - 2);
	
	    float cutoverInput = (float)i * step;
	
	    float midPointInput = (input - cutoverInput) / step;
	    ratio = MathUtil.interpolate(values[i + 1], values[i], midPointInput, values[i]);
	    
		return ratio;
	}
}
