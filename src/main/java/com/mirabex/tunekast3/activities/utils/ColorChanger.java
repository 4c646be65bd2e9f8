package com.mirabex.tunekast3.activities.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ColorChanger {

	public static Drawable buildRoundedDrawable(Context context, float radius, int color,
			boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
		float tl = topLeft ? radius : 0, tr = topRight ? radius : 0, br = bottomRight ? radius : 0, bl = bottomLeft ? radius : 0;
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		// Radii go as x,y pairs clockwise from top-left, so radius 8 with only topLeft set gives
		// {8,8,0,0,0,0,0,0}.
		drawable.setCornerRadii(new float[] { tl, tl, tr, tr, br, br, bl, bl });
		return drawable;
	}
}
