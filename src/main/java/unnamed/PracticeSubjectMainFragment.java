/*
 * Practice screen for one subject that shows exactly one of three views at a time, chosen by mode.
 * loadData asks SubjectLogic for the course selection, and refreshData picks the mode from it.
 * More than one course means sprint mode with a keypoint tree read from a raw resource; a single
 * course fetches its tree and goes to sprint, main or setting. The anonymous delegate is handed to
 * whichever view is shown and reads the shared courses, keypointTree and selectedKeypointIndex;
 * its keypoint callbacks switch between main and setting directly.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckedTextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.data.frog.CourseWithTextBookFrogData;
import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.s.data.practice.KeypointTree;
import com.vallenix.android.s.data.practice.UserSubject;
import com.vallenix.android.s.ui.practice.PracticeCourseSprintView;
import com.vallenix.android.s.ui.practice.PracticeCourseSyncMainView;
import com.vallenix.android.s.ui.practice.PracticeCourseSyncSettingView;
import com.vallenix.android.s.ui.practice.CourseSyncSettingHideListener;
import com.vallenix.android.uni.UniApplication;

import info.o2147.zfd903g.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PracticeSubjectMainFragment extends CreateBaseFragment {

	// 三个视图, 每次只有一个可见
	@ViewId(R.id.course_sprint_view) PracticeCourseSprintView sprintView;

	@ViewId(R.id.course_sync_setting_view) PracticeCourseSyncSettingView settingView;

	@ViewId(R.id.course_sync_main_view) PracticeCourseSyncMainView syncMainView;

	// 顶栏
	@ViewId(R.id.title_bar) private BackBar titleBar;

	@ViewId(R.id.sprint_container) private ViewGroup sprintContainer;

	@ViewId(R.id.text_sprint) CheckedTextView sprintText;

	private boolean sprintEnabled;

	/**
	 * Supplies the subject for sprint status and course selection; refreshData's failure path asks
	 * it to reload.
	 */
	public SubjectProvider subjectProvider;

	private Subject subject;

	/**
	 * Values compared against mode. mode starts at 0, which matches none of them, so
	 * updateModeViews would hide all three views.
	 */
	static int MODE_SETTING = 1;

	static int MODE_MAIN = 2;

	static int MODE_SPRINT = 3;

	/**
	 * 每次刷新数据后，该字段都重新指定
	 */
	KeypointTree keypointTree;

	/**
	 * 该字段的值是keypointTree.keypoints的索引，选定后保存到preferences
	 */
	int selectedKeypointIndex;

	/**
	 * 要访问“当前选定课程”，直接通过courses.get(0)即可
	 */
	List<Course> courses = new ArrayList<Course>();

	int mode;

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.practice_fragment_subject_main, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 冲刺开关
		sprintContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 切换冲刺状态
				sprintText.toggle();
				// The new state is saved before the views reload and loadData re-selects the
				// courses.
				if (sprintText.isChecked()) {
					SubjectLogic.getInstance().setSprintStatus(subjectProvider.getSubject(),
							UserSubject.SPRINT_ON);
				} else {
					SubjectLogic.getInstance().setSprintStatus(subjectProvider.getSubject(),
							UserSubject.SPRINT_OFF);
				}

				if (sprintView != null) {
					sprintView.reload();
				}

				if (syncMainView != null) {
					syncMainView.reload();
				}

				// loadData replaces courses before the log call and refreshData, so both use the
				// new selection.
				loadData();

				if(courses.size()>0){
					FrogTracker.getInstance().logCourseClick(courses.get(0).getId(),"Course","switch");
				}

				refreshData();
			}
		});

		// 首先隐藏所有视图
		hideAllViews();
	}

	@Override
	public void startCreate() {
		Logger.log(this);

		// subject and sprintEnabled are assigned only in loadData, so it must have run before this
		// point.
		titleBar.setTitle(subject.getName());

		// The sprint switch appears only when the course selection was filtered; its drawable
		// depends on isGaozhong2.
		sprintContainer.setVisibility(sprintEnabled?View.VISIBLE:View.GONE);
		if (sprintEnabled) {
			int resId = UserLogic.getInstance().isGaozhong2() ? R.drawable.selector_bar_sprint_gaozhong
					: R.drawable.selector_bar_sprint_chuzhong;
			ThemePlugin.getInstance().applyBackground(sprintText, resId);
			sprintText.setChecked(subjectProvider.getSubject().getSprint() == UserSubject.SPRINT_ON);
		}

		refreshData();

		super.startCreate();
	}

	@Override
	public void onCreated() {
		if (sprintView != null) {
			sprintView.reset();
		}

		if (syncMainView != null) {
			syncMainView.reset();
		}
	}

	public void hideAllViews() {
		if (sprintView != null) {
			sprintView.setVisibility(View.GONE);
		}

		if (settingView != null) {
			settingView.setVisibility(View.GONE);
		}

		if (syncMainView != null) {
			syncMainView.setVisibility(View.GONE);
		}
	}

	public void onBack() {
		// Logs against the first course, so courses must not be empty here.
		FrogTracker.getInstance().logCourseClick(courses.get(0).getId(),"Course","back");
		if (sprintView != null) {
			sprintView.onBack();
		}

		if (syncMainView != null) {
			syncMainView.onBack();
		}
	}

	public void loadData() {
		Logger.log(this);

		// refreshData assigns the tree for the new selection.
		keypointTree = null;

		// 选取课程
		CourseSelection courseSelection = SubjectLogic.getInstance().selectCourses(
				subjectProvider.getSubject(), UserSubject.SPRINT_INVALID);
		this.subject = courseSelection.subject;
		this.sprintEnabled = courseSelection.filtered;
		this.courses = courseSelection.courses;
	}

	/**
	 * Requires keypointTree to be non-null.
	 */
	final boolean hasSingleKeypoint() {
		return keypointTree.getKeypoints().length == 1;
	}

	PracticeDelegate delegate = new PracticeDelegate() {

		@Override
		public Course getCourse() {
			if (courses.size() > 0) {
				return courses.get(0);
			}
			return null;
		}

		@Override
		public KeypointTree getKeypointTree() {
			return keypointTree;
		}

		@Override
		public void onKeypointSelected(int index) {
			// 选中某个index

			selectedKeypointIndex = index;

			if (getCurrentKeypoint() != null && getCourse() != null) {
				FrogTracker frogTracker = FrogTracker.getInstance();
				int keypointId = getCurrentKeypoint().getId();
				int courseId = getCourse().getId();
				if (StringUtils.isNotEmpty("TextBookSelect") && StringUtils.isNotEmpty("switch")) {
					frogTracker.log(new CourseWithTextBookFrogData(keypointId, courseId, "/click", "TextBookSelect", "switch"));
				}

				// preference
				LearningPrefs prefs = LearningPrefs.getInstance();
				int selectedCourseId = courses.get(0).getId();
				int treeId = keypointTree.getId();
				UniPrefStore.getSharedPrefs().edit(prefs.getUserId())
						.putInt(LearningPrefs.keypointIndexKey(selectedCourseId, treeId), index).commit();

				// 显示主界面
				mode = MODE_MAIN;
				syncMainView.setVisibility(View.VISIBLE);
				syncMainView.setDelegate(delegate);
				syncMainView.refresh();
				settingView.bringToFront();

				// 设置视图滑出
				Animation animation = PracticeCourseSyncSettingView.createSlideOutAnimation();
				animation.setAnimationListener(new CourseSyncSettingHideListener(settingView));
				settingView.panelView.startAnimation(animation);
				settingView.maskView.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void resetKeypoint() {
			try {
				// 清理preference
				LearningPrefs prefs = LearningPrefs.getInstance();
				int courseId = courses.get(0).getId();
				int treeId = keypointTree.getId();
				UniPrefStore.getSharedPrefs().edit(prefs.getUserId())
						.remove(LearningPrefs.keypointIndexKey(courseId, treeId)).commit();

				mode = MODE_SETTING;
				settingView.setVisibility(View.VISIBLE);
				settingView.setDelegate(delegate);
				settingView.bringToFront();
				settingView.slideIn();
			} catch (Exception e) {
				Logger.error(PracticeSubjectMainFragment.this, "", e);
			}
		}

		@Override
		public void openChooseSubject() {
			FrogTracker.getInstance().logCourseClick(getCourse().getId(),"MajorPop","enter");
			controller.showDialog(ChooseSubjectDialog.class, null);
		}

		@Override
		public Keypoint getCurrentKeypoint() {
			// Returns null when the index is not below the keypoint count; for example, index 3
			// with 3 keypoints gives null.
			if (keypointTree.getKeypoints() != null
					&& keypointTree.getKeypoints().length > selectedKeypointIndex) {
				return keypointTree.getKeypoints()[selectedKeypointIndex];
			}
			return null;
		}

		@Override
		public boolean hasMultipleCourses() {
			return courses.size() > 1;
		}

		@Override
		public boolean hasMultipleKeypoints() {
			return !hasSingleKeypoint();
		}

		@Override
		public void hideSyncMainView() {
			syncMainView.setVisibility(View.GONE);
		}
	};

	@Override
	public LocalBroadcastRegistry getHelper() {
		// Registers this fragment for the four actions that handleIntent dispatches on.
		return super.getHelper()
				.addReceiver("DIALOG_BUTTON_CLICKED", this)
				.addReceiver("DIALOG_CANCELED", this)
				.addReceiver("sync.user.keypoint.tree", this)
				.addReceiver("update.major", this);
	}

	@Override
	public void handleIntent(Intent intent) {
		// The button click in ChooseSubjectDialog keeps major 1 courses, and its cancel keeps
		// major 2; both log against courses.get(0), so courses must not be empty.
		if(intent.getAction().equals("DIALOG_BUTTON_CLICKED")){
			if(new DialogButtonClickEvent(intent).matchesDialog((FbActivity)getActivity(), ChooseSubjectDialog.class)){
				// 文科
				FrogTracker.getInstance().logCourseClick(courses.get(0).getId(),"MajorPop","arts");
				filterCoursesByMajor(1);
			}
		}else if(intent.getAction().equals("DIALOG_CANCELED")){
			if(new CancelIntentMatcher(intent).matchesDialog((FbActivity)getActivity(), ChooseSubjectDialog.class)){
				// 理科
				FrogTracker.getInstance().logCourseClick(courses.get(0).getId(),"MajorPop","science");
				filterCoursesByMajor(2);
			}
		}else if(intent.getAction().equals("sync.user.keypoint.tree")){
			refreshData();
		}else if(intent.getAction().equals("update.major")){
			// A major change re-selects courses only while in sprint mode; the views are not
			// refreshed here.
			if(mode == MODE_SPRINT){
				loadData();
			}
		}else{
			super.handleIntent(intent);
		}
	}

	private KeypointTree loadDefaultKeypointTree() {
		KeypointTree tree = null;
		try {
			// Reads the bundled default tree as JSON; an IOException is logged and null is
			// returned, which leaves keypointTree null.
			InputStream in = UniApplication.getInstance().getResources()
					.openRawResource(R.raw.default_keypoint_tree);
			tree = JsonParser.parseAs(IoUtils.readToString(in), KeypointTree.class);
		} catch (IOException e) {
			Logger.error(this, "", e);
		}
		return tree;
	}

	/**
	 * 刷新界面
	 */
	final void refreshData() {
		// An empty course list leaves mode, tree and views unchanged.
		if (!courses.isEmpty()) {
			// Several courses go straight to sprint mode with the bundled default tree, and no
			// request is made.
			if (courses.size() > 1) {
				mode = MODE_SPRINT;
				keypointTree = loadDefaultKeypointTree();
				updateModeViews();
			} else {
				new CourseKeypointTreeApi(courses.get(0).getId()) {
					@Override
					protected void onSuccess(Object o){
						KeypointTree tree = (KeypointTree) o;
						keypointTree = tree;
						if (courses.get(0).isSprint()) {
							mode = MODE_SPRINT;
						} else {
							LearningPrefs prefs = LearningPrefs.getInstance();
							int courseId = courses.get(0).getId();
							int treeId = keypointTree.getId();
							// -1 means no saved index. For example, with 3 keypoints and nothing
							// saved the mode is setting; with 1 keypoint the index is forced to 0
							// and the mode is main; with a saved 2 and 3 keypoints the mode is
							// main at index 2.
							selectedKeypointIndex = UniPrefStore.getSharedPrefs().getInt(prefs.getUserId(),
									LearningPrefs.keypointIndexKey(courseId, treeId), -1);
							if (hasSingleKeypoint() || selectedKeypointIndex != -1) {
								if (hasSingleKeypoint()) {
									selectedKeypointIndex = 0;
								}
								mode = MODE_MAIN;
							} else {
								mode = MODE_SETTING;
							}
							// 有且仅有一个知识点时，不需要设置，直接显示主界面
							// 已经保存了选中的知识点时，显示主界面，否则显示设置界面
						}
						updateModeViews();

					}

					@Override
					protected void onFailed(ApiException e) {
						Logger.log(PracticeSubjectMainFragment.this);
						ToastUtils.show("\u52a0\u8f7d\u5931\u8d25");
						subjectProvider.refreshData();
					}
				}.execute((FbActivity) getActivity());
			}
		}
	}

	final void updateModeViews() {
		// Exactly one view is visible for modes 1 to 3, and the shown view gets the delegate
		// before it refreshes.
		Logger.log(this);

		// 更新界面
		sprintView.setVisibility(mode == MODE_SPRINT ? View.VISIBLE : View.GONE);
		settingView.setVisibility(mode == MODE_SETTING ? View.VISIBLE : View.GONE);
		syncMainView.setVisibility(mode == MODE_MAIN ? View.VISIBLE : View.GONE);

		if (mode == MODE_SPRINT) {
			sprintView.setDelegate(delegate);
			sprintView.refresh();
		} else if (mode == MODE_SETTING) {
			settingView.setDelegate(delegate);
			settingView.showBooks();
		} else if (mode == MODE_MAIN) {
			syncMainView.setDelegate(delegate);
			syncMainView.refresh();
		}
	}

	/**
	 * 按文理科过滤课程列表
	 * @param major
	 */
	private void filterCoursesByMajor(int major) {
		// Keeps the courses whose major equals the argument. For example, majors [1, 2, 1]
		// filtered by 1 leave two courses, so refreshData goes to sprint mode; if none match, the
		// list becomes empty and refreshData changes nothing. The chosen major is then sent with
		// UpdateGaozhongMajorApi.
		List<Course> filtered = new ArrayList<Course>();
		for (Course course : courses) {
			if (course.getMajor() == major) {
				filtered.add(course);
			}
		}
		courses = filtered;

		refreshData();
		new UpdateGaozhongMajorApi(major).call((RequestContext) null);
	}

}
