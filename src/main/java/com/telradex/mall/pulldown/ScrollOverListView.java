/*
 * List with a hidden pull-to-refresh header and a bottom-reached hook, driven by its own touch
 * handling. The header is measured once and hidden by a top padding of minus its height; while
 * pulling, that padding follows a third of the finger travel. pullState is a small state machine:
 * 3 idle, 1 pulling, 0 release-to-refresh, 2 refreshing, and updateHeader redraws the header for
 * each. A release in state 0 sets the static pendingRefresh flag and calls the listener, and
 * finishRefresh returns to state 3. Moves are also offered to the listener, which can swallow
 * small drags or start loading more at the bottom.
 */
package com.telradex.mall.pulldown;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telradex.mall.R;

public class ScrollOverListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Static, so shared by all instances. It is set on a release in state 0 and cleared by
	 * PullDownView.onTouchEnd.
	 */
	public static boolean pendingRefresh = false;// 是否刷新列表
	/**
	 * Gates only header pulling in the move handler; the bottom load-more check runs regardless.
	 */
	public boolean enabled = true;// 是否允许下拉刷新
	private LayoutInflater inflater;// XML解析
	/**
	 * Raw Y of the previous event. The difference from the current event gives yGap, which is
	 * negative when the finger moves up.
	 */
	private int lastRawY;// 上一次触摸的屏幕Y坐标
	private View contentLayout;// 头部内容布局
	private View noDataView;// 数据为空的提示视图
	private LinearLayout headerView;// 下拉刷新头部
	private ImageView arrowImage;// 箭头图标
	private ProgressBar progressBar;// 刷新状态条
	private TextView tipsText;// 刷新提示文字
	private TextView lastUpdatedText;// 最后刷新时间
	private RotateAnimation flipUp;// 箭头从下到上运动
	private RotateAnimation flipDown;// 箭头从上到下运动
	private ScrollOverListener listener = null;// 下拉刷新回调接口
	/**
	 * 0 until setBottomPosition sets it to 1; it is subtracted from the adapter count when testing
	 * for the last row.
	 */
	private int footerCount;// 计算末项时排除的footer数目
	/**
	 * True from the moment a pull can start at the top until the finger lifts; startY means
	 * something only while this is set.
	 */
	private boolean recordingPull;// 是否已记录下拉起点
	private int startY;// 下拉起点的Y坐标
	/**
	 * Updated by onScroll. 0 means the header row is the first visible position, the only case in
	 * which a pull is recorded.
	 */
	private int firstVisibleItem;// 第一个可视项目
	private int pullState;// 下拉状态
	/**
	 * Set on entering state 0, so that falling back to state 1 plays flipDown once to turn the
	 * arrow back.
	 */
	private boolean flipped;// 箭头是否需要转回
	/**
	 * Measured header height. Its negative, used as top padding, hides the header, and a pull must
	 * travel three times this distance to arm a refresh.
	 */
	private int headerHeight;// 头部高度

	/**
	 * constructor
	 * */
	public ScrollOverListView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		initHeader(context);
	}

	/**
	 * constructor
	 * */
	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	/**
	 * constructor
	 * */
	public ScrollOverListView(Context context) {
		super(context);
		initHeader(context);
	}

	/**
	 * 初始化下拉刷新头部
	 * */
	private void initHeader(Context context) {
		footerCount = 0;// 初始不排除footer
		setCacheColorHint(0);
		inflater = LayoutInflater.from(context);// inflater 解析的对象
		headerView = (LinearLayout) inflater.inflate(R.layout.pull_down_head, null);// 头部View

		// 初始化一些View
		contentLayout = headerView.findViewById(R.id.head_contentLayout);
		noDataView = headerView.findViewById(R.id.no_data_view);
		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

		// 没有布局参数时新建一个
		ViewGroup.LayoutParams p = headerView.getLayoutParams();
		// A view inflated without a parent has no layout params, so full width and wrap height are
		// assumed for measuring.
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// 初始化布局参数
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);// 宽度的测量规格
		int lpHeight = p.height;// 当前布局的高度
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		headerView.measure(childWidthSpec, childHeightSpec);// 测量头部
		headerHeight = headerView.getMeasuredHeight();// 测量后的高度
		// Padding equal to minus the height pushes the whole header above the top edge; a 120 px
		// header gets top padding -120.
		headerView.setPadding(0, headerHeight * -1, 0, 0);// 向上偏移，隐藏头部
		headerView.invalidate();// 从新绘制View
		// Added as a non-selectable header while no adapter is set yet, so it sits at position 0
		// and is included in getCount.
		addHeaderView(headerView, null, false);// 添加headerView到listView上
		setOnScrollListener(this);// 滚动监听,记录第一个可见项目

		// 箭头对象向上动画
		flipUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUp.setInterpolator(new LinearInterpolator());
		flipUp.setDuration(250);
		flipUp.setFillAfter(true);
		// 箭头对象向下刷新
		flipDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDown.setInterpolator(new LinearInterpolator());
		flipDown.setDuration(200);
		flipDown.setFillAfter(true);
		
		// 设置视图
		setCacheColorHint(getResources().getColor(R.color.white));// 设置CacheColor
		setDividerHeight(0);// listView分割条高度
		setSelector(this.getResources().getDrawable(R.drawable.list_selector));// 设置listView点击条目显示框图，点击时会改变listView某一条目的视觉显示
		setHorizontalScrollBarEnabled(false);// 隐藏水平滚动条
		setVerticalScrollBarEnabled(false);// 隐藏垂直滚动条
		// 刷新状态设置为完成状态
		pullState = 3;
	}

	/**
	 * 设置下拉刷新头部视图内容
	 * */
	private void updateHeader() {
		switch (this.pullState) {
		case 0: // 松开刷新状态
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(this.flipUp);
			tipsText.setText(this.getResources().getString(R.string.pulldown_reflash_title1));
			break;
		case 1:// 下拉刷新状态
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// 是否要进行箭头方向（上下）切换
			if (this.flipped) {
				this.flipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(this.flipDown);
				tipsText.setText(this.getResources().getString(R.string.pulldown_reflash));
			} else // 否则不进行方向切换
			{
				tipsText.setText(this.getResources().getString(R.string.pulldown_reflash));
			}
			break;
		case 2:// 正在刷新状态
			// Zero padding keeps the header fully visible for the whole refresh, since moves do
			// not touch the padding in state 2.
			headerView.setPadding(0, 0, 0, 0);// 显示头部全部内容
			progressBar.setVisibility(View.VISIBLE);// 显示刷新进度条
			arrowImage.clearAnimation();// 清空箭头，然后隐藏
			arrowImage.setVisibility(View.GONE);// 隐藏箭头
			tipsText.setText(this.getResources().getString(R.string.pulldown_reflash_title));// 设置当前操作提示
			lastUpdatedText.setVisibility(View.VISIBLE);// 设置提示文本显示
			break;
		case 3:// 完成状态
			headerView.setPadding(0, headerHeight * -1, 0, 0);// 隐藏头部
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			// Resetting the image after clearAnimation leaves the arrow in its default orientation
			// for the next pull.
			arrowImage.setImageResource(R.drawable.pull_down_arrow);
			tipsText.setText(this.getResources().getString(R.string.pulldown_reflash));

			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 设置底部位置，计算末项时排除一个footer
	 * */
	public final void setBottomPosition() {
		if (getAdapter() == null) {
			// Thrown when no adapter is set; PullDownView reaches this through showLoadingFooter.
			throw new NullPointerException("You must set adapter before setBottonPosition!");
		}
		this.footerCount = 1;// 排除footer
	}

	/**
	 * 设置下拉刷新回调函数，如用Activity里显示ListView数据的代码若触发下拉刷新动作，就能够触发此函数，
	 * 以便进行控制开始进行数据加载
	 * @param listener
	 */
	public final void setListener(ScrollOverListener listener) {
		this.listener = listener;
	}

	/**
	 * 刷新结束，刷新状态切换为完成状态
	 * */
	public final void finishRefresh() {
		this.pullState = 3;// 切换到完成刷新状态
		this.lastUpdatedText.setText(this.getResources().getString(R.string.pulldown_reflash_title2));
		this.updateHeader();// 更新头部
		if (this.listener != null) {
			// Lets PullDownView ask its load listener to update the empty state once the header is
			// idle again.
			this.listener.onRefreshTriggered();
		}
	}

	/**
	 * 没有数据。
	 * 显示头部中的无数据提示，隐藏头部内容布局
	 * */
	public final void showNoData() {
		// The no-data notice lives inside the header, so the header is shown in full and its pull
		// content is hidden instead.
		this.headerView.setPadding(0, 0, 0, 0);// 显示头部
		this.noDataView.setVisibility(View.VISIBLE);
		this.contentLayout.setVisibility(View.GONE);
	}

	/**
	 * 隐藏无数据。
	 * 隐藏头部和无数据提示，恢复头部内容布局
	 * */
	public final void hideNoData() {
		// Guarded so that padding is reset only while the notice shows; without the guard, a call
		// during a refresh would also hide the zero-padded refreshing header.
		if (this.noDataView.getVisibility() == View.VISIBLE) {
			this.headerView.setPadding(0, -this.headerHeight, 0, 0);// 隐藏头部
			this.headerView.invalidate();
			this.noDataView.setVisibility(View.GONE);
			this.contentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 视图滚动监听事件，源于OnScrollListener接口
	 * 本事件记录当前的firstVisibleItem，即可视的第一个索引位置
	 * */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	/**
	 * 滚动状态变化，源于OnScrollListener接口，不做处理
	 * */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * 触摸监听事件，源于ListView接口
	 * 处理下拉刷新，以及滑到底部时的加载更多
	 * */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final int rawY = (int) ev.getRawY();
		int listBottom;
		int firstPosition;
		int contentBottom;
		// Cancelling on every event stops a pull or a scroll from turning into a long click.
		this.cancelLongPress();

		switch (action) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			// A pull is recorded only when the header row is at the top. ev.getY is relative to
			// this list, unlike the rawY used for yGap.
			if ((this.firstVisibleItem == 0) && !this.recordingPull) {
				this.recordingPull = true;
				this.startY = (int) ev.getY();
				Log.v("listview", "在down时候记录当前位置‘");
			}
			this.lastRawY = rawY;
			// listener is called without a null check, so setListener must run before the first
			// touch.
			this.listener.onTouchDown(ev);
			break;
		// 释放（拿开）
		case MotionEvent.ACTION_UP:
			// Releases in states 2 and 4 change nothing. State 1, not pulled far enough, snaps
			// back to idle; state 0 starts the refresh.
			if ((this.pullState != 2) && (this.pullState != 4)) {
				if (this.pullState == 1) {
					this.pullState = 3;// 切换到 **完成** 刷新状态（释放完成）
					this.updateHeader();// 更新头部
					this.listener.onTouchEnd();
				} else if (this.pullState == 0) {
					this.pullState = 2;// 切换到 **正在刷新** 状态（正在加载数据）
					this.updateHeader();
					// The listener's onTouchEnd reads and clears this flag, so it must be set
					// before that call.
					ScrollOverListView.pendingRefresh = true;// 标记需要刷新，由onTouchEnd处理
					this.listener.onTouchEnd();
				}
			}
			// Cleared on every release so the next gesture records a fresh start point.
			this.recordingPull = false;
			this.flipped = false;
			break;
			
		// 移动
		case MotionEvent.ACTION_MOVE:
			// tempY is relative to the list, matching startY.
			final int tempY = (int) ev.getY();
			if(this.enabled) {
				// 拖动时隐藏无数据提示
				if (this.noDataView.getVisibility() == View.VISIBLE) {
					hideNoData();
				}
				// 判断是否进行下拉操作
				if ((!this.recordingPull) && (this.firstVisibleItem == 0)) {
					Log.v("listview", "在move时候记录下位置");
					this.recordingPull = true;
					this.startY = tempY;
				}
				// 未在刷新且已记录起点时处理下拉
				if ((this.pullState != 2) && this.recordingPull && (this.pullState != 4)) {
					if (this.pullState == 0) // 当前状态（松开刷新）
					{
						this.setSelection(0);// 默认选取哪一个项目，默认0
						// 下拉距离不足头部高度时，回到下拉刷新状态
						if ((((tempY - this.startY) / 3) < this.headerHeight) && ((tempY - this.startY) > 0)) {
							this.pullState = 1;
							this.updateHeader();
						} 
						// 由于向上拉，隐藏下拉刷新画面，并立即切换到 完成状态
						else if ((tempY - this.startY) <= 0) {
							this.pullState = 3;
							this.updateHeader();
							Log.v("listview", "由松开刷新状态转变到done状态");
						}
					} else if (this.pullState == 1) {// 当前状态（下拉刷新）
						this.setSelection(0);
						// 如果下拉范围达到下拉头部布局高度，则切换到松开刷新
						if (((tempY - this.startY) / 3) >= this.headerHeight) {
							this.pullState = 0;
							this.flipped = true;
							this.updateHeader();
							Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");
						} 
						// 由于向上拉，隐藏下拉刷新画面，并立即切换到 完成状态
						else if ((tempY - this.startY) <= 0) {
							this.pullState = 3;
							this.updateHeader();
							Log.v("listview", "由DOne或者下拉刷新状态转变到done状态");
						}
					} else if (this.pullState == 3) {
						// 由于向下拖动，立即切换到 下拉刷新状态
						if ((tempY - this.startY) > 0) {
							this.pullState = 1;
							this.updateHeader();
						}
					}
					// 下拉刷新或松开刷新状态时
					if ((this.pullState == 1) || (this.pullState == 0)) {
						// Padding follows the damped drag: a 120 px header dragged 150 px gives 50
						// - 120 = -70, so 50 px of the header show.
						this.headerView.setPadding(0, ((tempY - this.startY) / 3) - (1 * this.headerHeight), 0, 0);// 根据下拉距离改变头部显示的位置
					}
				}
			}
			// With no children there is nothing to measure for the bottom test, so the list
			// handles the move itself.
			final int childCount = getChildCount();
			if (childCount == 0) {
				return super.onTouchEvent(ev);
			}
			// The adapter count includes header and footer rows; footerCount removes the footer
			// once setBottomPosition has run.
			final int itemCount = getAdapter().getCount() - this.footerCount;
			final int yGap = rawY - this.lastRawY;
			contentBottom = getChildAt(childCount - 1).getBottom();
			listBottom = getHeight() - getPaddingBottom();
			firstPosition = getFirstVisiblePosition();
			// Small moves near the down point are consumed here and never reach the ListView, so
			// the list does not scroll for them.
			if (listener.shouldIntercept(ev)) {
				this.lastRawY = rawY;
				return true;
			}
			// 滑到底部且向上拖动时加载更多
			if (((childCount + firstPosition) >= itemCount) && (contentBottom <= listBottom) && (yGap < 0)
					&& listener.canLoadMore()) {
				this.lastRawY = rawY;
				return true;
			}
			break;
		}
		// Recording lastRawY on every path keeps yGap a difference between consecutive events.
		this.lastRawY = rawY;
		return super.onTouchEvent(ev);
	}
}
