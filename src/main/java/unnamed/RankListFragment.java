/*
 * Abstract leaderboard screen. Once the activity exists it loads ranks through a lazily built
 * RankLoader, whose success callback passes the result to showRanks. showRanks stores the result,
 * builds the header once, attaches a RankAdapter that pulls rows from subclass hooks, and chooses
 * the header status and divider height. It also rebuilds a footer whose content depends on whether
 * the user is a trial user. The header's refresh action and pull-to-refresh both end in
 * loadRanks(true). Subclasses supply the URL, result class, type token, header and row views.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.discovery.leaderboard.BaseRanks;
import com.vallenix.android.uni.ui.rank.PtrRankFrameLayout;
import com.google.gson.reflect.TypeToken;

import info.o2147.zfd903g.R;

public abstract class RankListFragment extends NamedPageFragment {
	/**
	 * Created once by ensureHeader and added as a list header; it is bound again on every non-null
	 * showRanks.
	 */
	protected RankHeaderView headerView;
	@ViewId(R.id.ptr_frame)
	protected PtrRankFrameLayout ptrFrame;
	/**
	 * Read from the user info in initViews and passed to RankLoader only when the loader is first
	 * built, so an existing loader keeps the phase it started with.
	 */
	protected int phaseId;
	/**
	 * Null until the first non-null ranks arrive, and notifyAdapterChanged does nothing while it
	 * is null.
	 */
	protected BaseAdapter adapter;
	@ViewId(R.id.rank_list)
	protected ListView rankList;
	/**
	 * Built by the first loadRanks and reused for every later load.
	 */
	protected RanksApi rankApi;
	protected BaseRanks ranks;
	/**
	 * Handed to ptrFrame in initViews; its isValid result decides whether a pull starts a network
	 * load.
	 */
	LabeledValue refreshTip = new RankRefreshTipImpl(this);
	protected RankRefreshDelegate refreshDelegate;
	protected TextView registerNowView;
	protected TextView rankInfoView;
	protected TextView updateInfoView;
	/**
	 * Set only while a footer built by showRanks is attached; each non-null result removes it and
	 * may build a new one.
	 */
	protected ViewGroup footerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_rank, container, false);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		try {
			this.ptrFrame.setLastUpdateTimeRelateObject(this);
			this.ptrFrame.setPtrHandler(new RankRefreshHandler(this));
			this.ptrFrame.refreshTip = this.refreshTip;
            UserLogic.getInstance();
            this.phaseId = UserLogic.getUserInfo().getPhaseId();
		} catch (Exception e) {
			Logger.error(this, "", e);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here rather than earlier because loadRanks casts getActivity() to FbActivity. This
		// first load leaves cacheDisabled false.
		this.loadRanks(false);
	}

	/**
	 * The refresh value is written to cacheDisabled on every call, so the flag never carries over
	 * from an earlier load on the shared loader.
	 */
	void loadRanks(boolean refresh) {
		if (this.rankApi == null) {
			this.rankApi = new RankLoader(this, getRankUrl(), this.phaseId,
					getRanksClass(), getTypeToken());
		}

		this.rankApi.cacheDisabled = refresh;
		this.rankApi.execute((FbActivity) this.getActivity());
	}

	/**
	 * A null result only clears the stored ranks; the header, adapter, dividers and footer keep
	 * their previous state.
	 */
	protected void showRanks(BaseRanks ranks) {
		this.ranks = ranks;
		if (this.ranks != null) {
			// Runs before the adapter is first set, so the header is in the list when the list
			// first wraps the adapter.
			this.ensureHeader();
			if (this.adapter == null) {
				this.adapter = new RankAdapter(this);
				this.rankList.setAdapter(this.adapter);
			}
			// Status 1 gives header status 1 with no dividers. A non-empty list whose status is
			// not -1 gives status 0 with 1px dividers. Anything else gives status -1 with rankInfo
			// as its text. For example, status 0 with zero items falls to the last branch.
			if (this.ranks.getStatus() == 1) {
				this.headerView.updateStatus(1, new String[0]);
				this.rankList.setDividerHeight(0);
			} else if (this.getRankItems().length != 0
					&& this.ranks.getStatus() != -1) {
				this.headerView.updateStatus(0, new String[0]);
				this.rankList.setDividerHeight(1);
			} else {
				this.headerView.updateStatus(-1,
						new String[] { this.ranks.getRankInfo() });
				this.rankList.setDividerHeight(0);
			}

			// Drops the previous footer first, so each result builds the footer afresh from the
			// current ranks and user state.
			if ((this.rankList.getFooterViewsCount() > 0)
					&& (this.footerView != null)) {
				this.rankList.removeFooterView(this.footerView);
				this.footerView = null;
			}

			// Refreshes the rows before the footer decision; getCount rereads cacheTime and the
			// item array.
			this.notifyAdapterChanged();
			// A footer is added only when cacheTime is at least 0, there is at least one item, and
			// no footer remains attached. The same cacheTime test gates the adapter's row count.
			if ((this.ranks.getCacheTime() >= 0)
					&& (this.getRankItems().length > 0)
					&& (this.rankList.getFooterViewsCount() == 0)) {
				this.footerView = (ViewGroup) this
						.getLayoutInflater((Bundle) null).inflate(
								R.layout.view_rank_footer, (ViewGroup) null,
								false);
				this.registerNowView = (TextView) this.footerView
						.findViewById(R.id.register_now);
				this.rankInfoView = (TextView) this.footerView
						.findViewById(R.id.rank_info_text);
				UserLogic.getInstance();
				// Trial users get the register button and the info text is hidden.
				// Other users get the reverse.
				if (UserLogic.isTrial()) {
					this.registerNowView.setVisibility(View.VISIBLE);
					this.registerNowView
							.setOnClickListener(new RegisterClickListener(this));
					this.rankInfoView.setVisibility(View.GONE);
				} else {
					this.registerNowView.setVisibility(View.GONE);
					this.rankInfoView.setVisibility(View.VISIBLE);
					UserLogic.getInstance();
					// A valid account creation time gives a dated "not yet generated" message;
					// otherwise the server's rankInfo text is shown.
					long createdTime = UserLogic.getUser().getCreatedTime();
					if (DateUtils.isValidDate(createdTime)) {
						this.rankInfoView
								.setText(DateUtils.formatDate(createdTime)
										+ "的榜单尚未生成，敬请期待");
					} else {
						this.rankInfoView.setText(this.ranks.getRankInfo());
					}
				}
				// Kept in a field so applyTheme can color it along with the other footer views.
				this.updateInfoView = (TextView) this.footerView
						.findViewById(R.id.rank_update_info);
				this.rankList.addFooterView(this.footerView);

			}
			// Runs after each rebuild so the new footer views and the divider color match the
			// current theme.
			this.applyTheme();
		}
	}

	/**
	 * Creates and attaches the header only once and routes its refresh action to the shared
	 * delegate; it binds the current ranks and tag on every call.
	 */
	protected void ensureHeader() {
		if (this.headerView == null) {
			this.headerView = this.createHeaderView();
			this.headerView.setDelegate(this.getRefreshDelegate());
			this.rankList.addHeaderView(this.headerView);
		}
		if (this.headerView != null) {
			this.headerView.bind(this.ranks, this.getRankTag());
		}

	}

	@Override
	public final void applyTheme() {
		super.applyTheme();
		ThemePlugin.getInstance().applyAltBackground(this.ptrFrame,
				R.color.bg_rank);
		if (this.rankList.getDividerHeight() > 0) {
			ThemePlugin.getInstance().applyDividerColor(this.rankList,
					R.color.divider_rank_item);
		}
		if (this.footerView != null) {
			ThemePlugin.getInstance().applyAltBackground(this.footerView,
					R.color.bg_rank_footer);
			ThemePlugin.getInstance().applyTextColor(this.registerNowView,
					R.color.text_102);
			ThemePlugin.getInstance().applyBackground(this.registerNowView,
					R.drawable.shape_bg_text_side);
			ThemePlugin.getInstance().applyTextColor(this.rankInfoView,
					R.color.text_008);
			ThemePlugin.getInstance().applyTextColor(this.updateInfoView,
					R.color.text_008);
		}

	}

	/**
	 * Reached from the header through RankRefreshDelegateImpl. It logs a click and reloads with
	 * cacheDisabled set to true.
	 */
	protected final void refreshFromNetwork() {
		FrogTracker.getInstance().logPhaseClick("Discover/TopList",
				"hitrefresh");
		this.loadRanks(true);
	}

	/**
	 * Created on first use and kept, so every header binding gets the same delegate.
	 */
	protected RankRefreshDelegate getRefreshDelegate() {
		if (this.refreshDelegate == null) {
			this.refreshDelegate = new RankRefreshDelegateImpl(this);
		}

		return this.refreshDelegate;
	}

	/**
	 * Locks on the runtime Class object, so all instances of the same subclass share one lock.
	 */
	protected final void notifyAdapterChanged() {
		synchronized (getClass()) {
			if (this.adapter != null) {
				this.adapter.notifyDataSetChanged();
			}

		}
	}

	protected abstract RankHeaderView createHeaderView();

	protected abstract String getRankTag();

	protected abstract String getRankUrl();

	/**
	 * Must not return null once ranks are stored, because showRanks and getCount read its length
	 * and getItem indexes into it.
	 */
	protected abstract Object[] getRankItems();

	protected abstract View getItemView(int position, View convertView,
			ViewGroup parent);

	/**
	 * Passed with the type token to RankLoader when the loader is first built, to describe the
	 * expected result type.
	 */
	protected abstract Class<? extends BaseRanks> getRanksClass();

	protected abstract TypeToken getTypeToken();
}
