/*
 * Replay progress bar built in a RelativeLayout from three layers: a translucent white track, a
 * blue played segment and a draggable point image. progressWidth holds the played width in pixels
 * and drives the segment and the point. setPlayback stores a time pair; the strip then runs itself
 * as a Runnable, adding 1000 to the position each second and redrawing. Dragging the point or
 * tapping the strip moves progressWidth, sets seeking and reports a fraction to the
 * PositionListener. Touches are ignored until setSeeking(false).
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.DensityUtils;
import unnamed.DrawableResIds;
import unnamed.PositionListener;

public class ProgressStrip extends RelativeLayout implements Runnable {

	private ImageView pointView;
	private int stripWidth;

	/** 最新的 传进来的 时间(真实数据时间为准)  */
	private long position;
	/** 总共的时间*/
	private long duration;

	private View trackView;
	private View spacerView;
	View progressView;
	int progressWidth;
	/** 表示正在追踪==true, 此时不响应触摸*/
	boolean seeking;
	PositionListener replayCallback;
	/** 已经播放过的时间总长  */
	private int playedTime = 0;
	/** 条高*/
	private int barHeight = isInEditMode() ? 3 : DensityUtils.dpToPx(4);
	int sidePadding = 5;
	Handler handler = new Handler();

	public ProgressStrip(Context context) {
		super(context);
		initViews(context);
	}

	public ProgressStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ProgressStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Rescales the played width to the new width, e.g. 150 of 300 px becomes 200 at 400 px. On
		// the first size change oldw is 0 and the width is kept. The layout update is posted, so
		// it runs after the current pass.
		stripWidth = w;
		if (oldw != 0) {
			progressWidth = (int) ((1.f * progressWidth / oldw) * w);
		}
		post(new Runnable() {
			@Override
			public void run() {
				updateProgressLayout();
			}
		});
	}

	/**
	 * 初始化播放条
	 */
	private void initViews(Context context) {
		/** 空隙间距 */
		sidePadding = isInEditMode() ? 5 : DensityUtils.dpToPx(10);
		trackView = new View(context);
		LayoutParams trackLP = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
		trackLP.addRule(RelativeLayout.CENTER_VERTICAL);
		trackLP.leftMargin = sidePadding;
		trackLP.rightMargin = sidePadding;
		trackView.setBackgroundColor(0xB3FFFFFF);
		trackView.setLayoutParams(trackLP);
		spacerView = new View(context);
		// The width of this transparent spacer is set only here, from progressWidth at
		// construction.
		LayoutParams spacerLP = new LayoutParams(progressWidth + sidePadding, barHeight);
		spacerLP.addRule(RelativeLayout.CENTER_VERTICAL);
		spacerView.setBackgroundColor(Color.TRANSPARENT);
		spacerView.setLayoutParams(spacerLP);
		progressView = new View(context);
		LayoutParams progressLP = new LayoutParams(progressWidth, barHeight);
		progressLP.addRule(RelativeLayout.CENTER_VERTICAL);
		progressLP.leftMargin = sidePadding;
		progressView.setBackgroundColor(0xFF0099FF);
		progressView.setLayoutParams(progressLP);
		addView(trackView);
		addView(spacerView);
		addView(progressView);

		pointView = new ImageView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pointView.setLayoutParams(lp);
		pointView.setScaleType(ImageView.ScaleType.CENTER);
		pointView.setImageResource(getPointImage());
		pointView.setPadding(0, DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(5));
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(pointView);
		pointView.setOnTouchListener(new RelativeLayout.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (seeking) {
					return false;
				}
				// left is read before this event changes the margins, so ACTION_UP clamps the
				// position that the last move left behind.
				MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
				int left = lp.leftMargin;

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					((ImageView) v).setImageResource(DrawableResIds.replay_playpoint_pressed);
					break;
				case MotionEvent.ACTION_MOVE:
					// Raw screen x is clamped so the point stays between the strip's left edge and
					// its right edge less the point's width.
					int x = (int) event.getRawX();
					if (x > getRight() - v.getWidth()) {
						x = getRight() - v.getWidth();
					}
					if (x < getLeft()) {
						x = getLeft();
					}
					lp.setMargins(x - getLeft(), 0, -x + getLeft(), 0);
					v.setLayoutParams(lp);
					RelativeLayout.LayoutParams progressLP = (LayoutParams) progressView.getLayoutParams();
					progressLP.width = lp.leftMargin;
					progressView.requestLayout();
					if (replayCallback != null) {
						// Pending ticks are cancelled so the timer can't move the point while it
						// is dragged. onDuration gets a fraction: margin 90 with padding 10 on a
						// 220 px strip gives 100/200 = 0.5.
						handler.removeCallbacks(ProgressStrip.this);
						replayCallback
								.onDuration((lp.leftMargin + sidePadding) * 1.f / (getWidth() - sidePadding * 2));
					}
					break;
				case MotionEvent.ACTION_UP:
					if (left > getRight() - v.getWidth()) {
						left = getRight() - v.getWidth();
					} else if (left < 0) {
						left = 0;
					}
					lp.setMargins(left, 0, -left, 0);
					v.setLayoutParams(lp);
					progressWidth = left;
					((ImageView) v).setImageResource(DrawableResIds.replay_playpoint);
					updateProgressLayout();
					if (replayCallback != null) {
						// seeking stays true, which blocks both touch listeners, until
						// setSeeking(false) is called.
						seeking = true;
						replayCallback.onPosition(getSeekPercent());
					}
					break;
				default:
					break;
				}
				return true;
			}
		});

		// 点击移动
		setOnTouchListener(new RelativeLayout.OnTouchListener() {
			int downX;
			int downY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// While a seek is pending, touches pass through unhandled.
				if (seeking) {
					return false;
				}
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = (int) event.getX();
					downY = (int) event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					return false;
				case MotionEvent.ACTION_UP:// 按下和抬起的位置接近时才算点击
					// Counts as a tap only if the finger moved under 5 px on both axes. The progress
					// width is the tap x less the side padding the track starts after.
					if (Math.abs(event.getX() - downX) < 5.f && Math.abs(event.getY() - downY) < 5.f) {
						progressWidth = Math.max(0, (int) event.getX() - sidePadding);
						updateProgressLayout();
						if (replayCallback != null) {
							seeking = true;
							replayCallback.onPosition(getSeekPercent());
						}
					}
					break;
				default:
					break;
				}
				return true;
			}
		});

	}

	/**
	 * Fraction of the point's travel range, e.g. progressWidth 150 on a 330 px strip with a 30 px
	 * point gives 150/300 = 0.5.
	 */
	public float getSeekPercent() {
		return progressWidth * 1.f / (getWidth() - pointView.getWidth());
	}

	/**
	 * Sets the segment's width and the point's left margin to the same value, so the point sits at
	 * the end of the segment. requestLayout on progressView also lays out this parent, which
	 * applies the point's new margins.
	 */
	protected final void updateProgressLayout() {
		RelativeLayout.LayoutParams progressLP = (LayoutParams) progressView.getLayoutParams();
		progressLP.width = progressWidth;
		progressView.requestLayout();
		MarginLayoutParams pointLP = (MarginLayoutParams) pointView.getLayoutParams();
		pointLP.setMargins(progressWidth, 0, -progressWidth, 0);
	}

	public void setReplayCallback(PositionListener replayCallback) {
		this.replayCallback = replayCallback;
	}

	/**
	 * 播放点图片
	 */
	protected int getPointImage() {
		return DrawableResIds.selector_icon_play_point;
	}

	/**
	 * 设置播放点的视频 当前播放时间 及 视频总时间, 移动进度条
	 * @param position 当前播放的时间(数字)
	 * @param duration 总时间(数字)
	 */
	public final void setPlayback(long position, long duration) {
		// A negative duration becomes 0, and position is held between 0 and duration; e.g. (7000,
		// 5000) stores 5000. Any pending tick is replaced by one posted at once.
		this.duration = Math.max(0, duration);
		this.position = Math.min(Math.max(0, position), this.duration);
		handler.removeCallbacks(this);
		handler.post(this);
	}

	/**
	 * run 调用此 更新
	 * @param position  已播放多少
	 * @param duration  整体有多长?
	 */
	public final void setProgressByTime(long position, long duration) {
		// Cancels the timer when called from outside; run calls this method first and posts again
		// afterwards, so its own chain goes on.
		handler.removeCallbacks(this);
		// The fraction is clamped to 0..1 and applied to the track width between the paddings,
		// e.g. 30000 of 60000 on a 220 px strip with 10 px padding gives 100 px.
		float f = position * 1.f / duration;
		if (f < 0) {
			f = 0f;
		}
		f = f > 1 ? 1 : f;
		progressWidth = (int) (f * (getWidth() - sidePadding * 2));// 左右各空出sidePadding
		updateProgressLayout();
	}

	@Override
	public void run() {
		setProgressByTime(position, duration);
		// Ticks go on while position <= duration. With duration 2000 and position 2000, this tick
		// draws the full bar and sets 3000; the next tick draws the bar again and stops.
		if (position <= duration) {
			// 每隔一秒秒增加1秒
			position += 1000;
			playedTime++;
			handler.postDelayed(this, 1000);
		} else {
			handler.removeCallbacks(this);
		}
	}

	/**
	 * 是否正在追踪中，类似滚动条 正在被拖动，可以利用这个变量判断是否要更新 滚动条
	 */
	public void setSeeking(boolean seeking) {
		this.seeking = seeking;
	}

	/** 
	 * 释放handle 相关事件
	 */
	public final void release() {
		// Drops the listener and every pending tick or post, so the handler stops posting this
		// strip again.
		replayCallback = null;
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 已播放过的总时间
	 */
	public int getPlayedTime() {
		return playedTime;
	}
}
