/*
 * Moves a selector marker across a row of quality markers to show a Quality value, animating the
 * change. The constructor inflates the layout and binds qualityContainer. setQuality picks a
 * marker id, then re-anchors qualitySelector's start and end edges to that marker through a
 * ConstraintSet.
 */
package com.calbera.app.ui.calibration.utils;

import android.content.Context;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.Quality;

import java.util.ArrayList;

public class QualitySensor extends ConstraintLayout {
	@BindView(R.id.qualityContainer)
	ConstraintLayout qualityContainer;

	/**
	 * Marker ids in the order setQuality indexes them.
	 */
	private final static ArrayList<Integer> QUALITIES = new ArrayList<>();

	static {
		QUALITIES.add(R.id.quality0);
		QUALITIES.add(R.id.quality2);
		QUALITIES.add(R.id.quality3);
		QUALITIES.add(R.id.quality4);
	}

	public QualitySensor(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(R.layout.quality_sensor, this, false);
		ButterKnife.bind(this, view);
		addView(view);
	}

	public void setQuality(Quality quality){
		int qualityId;
		// Worked example: with a max key of 8 and key 3, 3 / 8 * 4 = 1.5, which rounds to 2 and
		// picks the third id. The min clamps overshoots, such as max 5 and key 5, where 3 / 5 * 6
		// = 3.6 rounds to 4 and becomes 3.
		if (Quality.getMaxQualityKey() > QUALITIES.size()){
			// More quality levels than markers: scale the key onto the available markers
			int distance = Math.round((QUALITIES.size() - 1) / (float) Quality.getMaxQualityKey() * (quality.key + 1));
			qualityId = QUALITIES.get(Math.min(distance, QUALITIES.size() - 1));
		}else{
			qualityId = QUALITIES.get(quality.ordinal());
		}
		// beginDelayedTransition must come before applyTo so the constraint change animates
		// instead of jumping.
		TransitionManager.beginDelayedTransition(qualityContainer);
		ConstraintSet set = new ConstraintSet();
		set.clone(qualityContainer);
		set.connect(R.id.qualitySelector, ConstraintSet.START, qualityId, ConstraintSet.START);
		set.connect(R.id.qualitySelector, ConstraintSet.END, qualityId, ConstraintSet.END);
		set.applyTo(qualityContainer);

	}
}
