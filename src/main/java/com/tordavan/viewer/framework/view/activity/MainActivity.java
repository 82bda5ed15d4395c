/*
 * Main screen of a document viewer. It builds a navigation drawer, a toolbar with search and a
 * three-tab ViewPager, and opens incoming file intents in a viewer activity when the file has the
 * .eps extension. initViews does the setup in order: injection, preferences, view lookup,
 * setupViewPager, then either processFileIntent on the launching intent or a storage-permission
 * request that parks the intent in pendingIntent until onRequestPermissionsResult replays it.
 * processFileIntent turns a URI into a file path, or copies the content into a capture file on a
 * background task, and passes currentFile to launchFileViewer. Event-bus messages set
 * fileLoadReady and realtimeReady, and showOtherAppsRow builds the promoted-apps row only after
 * both are set.
 */
package com.tordavan.viewer.framework.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tordavan.viewer.common.app.FileNotCreatedException;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.cache.FileCache;
import com.tordavan.viewer.common.conUtil.ConvertedRootExtActivity;
import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.modals.OtherApp;
import com.tordavan.viewer.common.modals.Promo;
import com.tordavan.viewer.common.modals.PromoUtils;
import com.tordavan.viewer.common.remoteconfig.RemoteConfigUtil;
import com.tordavan.viewer.common.utils.CheckExternalStorageStatusUtil;
import com.tordavan.viewer.common.utils.FATracker;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.NetworkUtil;
import com.tordavan.viewer.common.utils.OpenActivityUtil;
import com.tordavan.viewer.common.utils.SdCardUtils;
import com.tordavan.viewer.common.utils.UiUtil;
import com.tordavan.viewer.common.utils.Utility;
import com.tordavan.viewer.common.utils.ViewerUtils;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.AppOpenAdManager;
import com.tordavan.viewer.common.widget.AppRecycler;
import com.tordavan.viewer.common.widget.GridRecyclerWrapper;
import com.tordavan.viewer.framework.helper.tasks.AppTask;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.helper.tasks.Invoker;
import com.tordavan.viewer.framework.helper.tasks.PermissionsHelper;
import com.tordavan.viewer.framework.security.AppSecurity;
import com.tordavan.viewer.framework.view.adapters.ViewPagerAdapter;
import com.tordavan.viewer.framework.view.fragments.AllDocsFragment;
import com.tordavan.viewer.framework.view.fragments.BaseFragment;
import com.tordavan.viewer.framework.view.fragments.ConRootExtFragment;
import com.tordavan.viewer.framework.view.fragments.FavouritesDocFragment;
import com.tordavan.viewer.framework.view.fragments.InfoFragment;
import com.tordavan.viewer.framework.view.fragments.RecentFragment;
import com.tordavan.viewer.framework.view.fragments.SettingsFragment;
import com.tordavan.viewer.framework.view.recyclerviews.OtherAppsHorGridRecycler;
import com.tordavan.viewer.internalstorage.FileChooserActivity;
import com.tordavan.viewer.notifications.NotificationUtils;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.viewer.eps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that also receives drawer item clicks. Its fields are filled by initViews and the
 * injector, so most members assume initViews has already run.
 */
public class MainActivity extends BaseActivityNew
		implements NavigationView.OnNavigationItemSelectedListener {
	public static final String TAG = "MainActivity";
	/**
	 * Static, so one list is shared by every instance of the activity; getSharedItems creates it
	 * lazily.
	 */
	public static List sharedItems;
	public NavigationView navigationView;
	public ViewPager viewPager;
	public TabLayout tabLayout;
	@Inject
	NotificationUtils notificationUtils;
	public OtherAppsHorGridRecycler otherAppsRecycler;
	public ViewPagerAdapter    viewPagerAdapter;
	@Inject
	SdCardUtils         sdCardUtils;
	public LinearLayout        newChangesLayout;
	public AlertDialog         moreAppsDialog;
	@Inject
	StorageChangesUtil  storageChangesUtil;
	/**
	 * Set by the "loadFileCom" event; one of the two gates checked by showOtherAppsRow.
	 */
	public boolean fileLoadReady = false;
	@Inject
	AppOpenAdManager    appOpenAdManager;
	@Inject
	Promo               promo;
	@Inject
	AppSecurity         appSecurity;
	public ImageView clearSearchButton;
	/**
	 * Data of the last processed intent. The background copy reads it, and launchFileViewer passes
	 * it on as an extra.
	 */
	public Uri           deepLinkUri;
	@Inject
	InAppPurchaseHelper inAppPurchaseHelper;
	public PermissionsHelper permissionsHelper;
	public PromoUtils        promoUtils;
	public DrawerLayout      drawerLayout;
	/**
	 * Set either from a resolved file path or from the copied capture file; launchFileViewer reads
	 * it and dereferences it before any null check.
	 */
	public File currentFile;  // file opened from a deep link
	public EditText searchEditText;
	/**
	 * Once true, showOtherAppsRow returns at once, so the row is built at most once per activity
	 * instance.
	 */
	public boolean otherAppsShown = false;
	/**
	 * Counts the delayed retries of showOtherAppsRow; capped at 3 and never reset.
	 */
	public int retryCount = 0;
	/**
	 * Delay before checkRatingPrompt runs after setup. Because it is static, a change affects
	 * every later instance.
	 */
	public static int   launchDelayMillis    = 1500; //milliseconds
	/**
	 * Set by the first back press and cleared 2000 ms later; a second press inside that window
	 * exits.
	 */
	public boolean backPressedOnce       = false;
	public boolean pendingFlag           = false;
	public MenuItem searchMenuItem;
	public SearchView searchView;
	public AllDocsFragment        allDocsFragment;
	public FavouritesDocFragment  favouritesFragment;
	public SettingsFragment       settingsFragment;
	public InfoFragment           infoFragment;
	public RecentFragment         recentFragment;
	public ConRootExtFragment     conRootFragment;
	public LinearLayout           searchLayout;
	/**
	 * Copied from storageChangesUtil.isScopedStorage(). It chooses the first tab, hides search and
	 * drawer items, and sends deep-link URIs to the files fragment.
	 */
	public boolean isAndroid10Above = false;
	public FileCache          fileCache;
	public List<File>         fileList;
	public Handler            handler;
	@Inject
	public AdmobBanAdUtil admobBanAdUtil;
	/**
	 * Intent held while the storage permission request is outstanding; it is processed only if the
	 * permission is granted.
	 */
	public Intent             pendingIntent;
	public boolean initialAdDone = false;
	/**
	 * Set by the "recRealtimeValues" event; the second gate for showOtherAppsRow.
	 */
	public boolean realtimeReady = false;

	/**
	 * Handles the keyboard's search key on the SearchView text field. An empty query collapses the
	 * action view, but the query is still submitted so the file filter is reset. Returning false
	 * for other actions lets the default handling run.
	 */
	public TextView.OnEditorActionListener searchEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				// Concatenating with "" turns the CharSequence query into a String.
				String query = "" + searchView.getQuery();
				if (TextUtils.isEmpty(query)) {
					searchMenuItem.collapseActionView();
				}
				queryTextListener.onQueryTextSubmit(query);
				return true;
			}
			return false;
		}
	};
	/**
	 * Filters only while page 1 is current. setupViewPager adds allDocsFragment as the second
	 * page, so index 1 is the files tab. Both callbacks return true to mark the event handled.
	 */
	public final   SearchView.OnQueryTextListener queryTextListener           = new SearchView.OnQueryTextListener() {
		@Override
		public boolean onQueryTextChange(String newText) {
			if (viewPager.getCurrentItem() == 1) {
				if (allDocsFragment != null) {
					allDocsFragment.filterFiles(newText);
				}
			}
			return true;
		}

		@Override
		public boolean onQueryTextSubmit(String query) {
			// Hides the keyboard before filtering, so a submit from either the IME or the query
			// listener ends editing.
			UiUtil.hideKeyboard(searchView);
			if (viewPager.getCurrentItem() == 1) {
				if (allDocsFragment != null) {
					allDocsFragment.filterFiles(query);
				}
			}
			return true;
		}
	};

	/**
	 * Creates the list on the first call and returns that same list on every later call.
	 */
	public static List getSharedItems() {
		if (sharedItems == null) {
			sharedItems = new ArrayList();
		}
		return sharedItems;
	}

	/**
	 * Releases ad resources, then calls the base back handling directly, which bypasses this
	 * class's drawer and double-press logic.
	 */
	public void exitApp() {
		functionUtils.clearAdUnitCache();
		fbAdsUtil.destroyBanners();
		super.onBackPressed();
	}

	/**
	 * Only builds a path; no file is created here. It uses the app's external files dir, or the
	 * cache dir when that is null, plus a hidden ".appCaptured" folder. Example name:
	 * EPSViewer__12345.eps for a millisecond value of 12345. Returns null if an exception occurs,
	 * and doInBackground turns that null into FileNotCreatedException.
	 */
	public final File createCaptureFile() {
		File file = null; // Temporary file in app storage to copy the deep-linked content into
		try {
			File defaultFileDir = getExternalFilesDir(null);
			File dir            = new File((defaultFileDir == null ? getCacheDir() : defaultFileDir) + File.separator + ".appCaptured");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			Long ms = System.currentTimeMillis();
			file = new File(dir, "EPSViewer__" + ms + ".eps");

		} catch (Exception e) {
			FabricUtil.logException(new Exception("Error while creating file for saving PDF from email : " + e.getMessage()));
		}
		return file;
	}

	public LinearLayout getNewChangesLayout() {
		return newChangesLayout;
	}

	/**
	 * Each branch logs an analytics event and then performs its action. The drawer is closed after
	 * the switch, and true marks the item as selected. The SD card branch returns early without
	 * closing the drawer when no storage path is found.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_inapp:
				FATracker.logEvent(AnalyticsConstants.SideMenu.IN_APP);
				functionUtils.showInAppPurchaseDialog(this, inAppPurchaseHelper);
				break;

			case R.id.action_recents:
				FATracker.logEvent(AnalyticsConstants.SideMenu.RECENT);
				if (viewPager != null) {
					// The item title works as a toggle. When it shows the recents label, the
					// argument is false, so the title becomes the "all" label and page 0 is shown.
					// The next tap sees the "all" title, passes true, restores the recents label
					// and shows page 1.
					setRecentFilterEnabled(!(item.getTitle().toString().equals(getString(R.string.action_recents))));
					if (drawerLayout != null) {
						drawerLayout.closeDrawer(GravityCompat.START);
					}
				}
				break;
			case R.id.action_change_lang:
				FATracker.logEvent(AnalyticsConstants.SideMenu.LANGUAGE_CHANGE);
				Bundle bundle = new Bundle();
				bundle.putBoolean("IS_FROM_NAV_MENU", true);
				OpenActivityUtil.openActivity(this, LanguageActivity.class, bundle);
				break;

			case R.id.action_rate:
				FATracker.logEvent(AnalyticsConstants.SideMenu.RATE_US);
				functionUtils.openPlayStoreRating(this);
				break;

			case R.id.action_share:
				FATracker.logEvent(AnalyticsConstants.SideMenu.SHARE);
				functionUtils.shareApp(this);
				break;

			case R.id.action_mail:
				FATracker.logEvent(AnalyticsConstants.SideMenu.CONTACT_US);
				functionUtils.sendEmailViaGmail("contact@appdev.example", getString(R.string.contact_email_header), this);
				break;

			case R.id.action_apps:
				FATracker.logEvent(AnalyticsConstants.SideMenu.MORE_APPS);
				showMoreAppsDialog();
				break;

			// Opens the file chooser with no path extra, while the SD card branch passes
			// "filePath".
			case R.id.action_internalStorage: {
				FATracker.logEvent(AnalyticsConstants.SideMenu.INTERNAL_STORAGE);
				Intent intent = new Intent(this, FileChooserActivity.class);
				startActivity(intent);
			}
			break;

			case R.id.action_confiles: {
				Intent intent = new Intent(this, ConvertedRootExtActivity.class);
				intent.putExtra("IS_FROM_NAV_MENU", true);
				startActivity(intent);
			}
			break;
			case R.id.action_sdcard: {
				// An empty or null path means no removable storage was found, so a toast is shown
				// and the item is handled without opening anything.
				String sdCardPath = sdCardUtils.getFirstStoragePath();
				if (TextUtils.isEmpty(sdCardPath)) {
					Toast.makeText(MainActivity.this, R.string.nosdcardFound, Toast.LENGTH_LONG).show();
					return true;
				}
				Intent intent = new Intent(MainActivity.this, FileChooserActivity.class);
				intent.putExtra("filePath", sdCardPath);
				startActivity(intent);
			}
			break;
			default:
				break;
		}


		if (drawerLayout != null) {
			drawerLayout.closeDrawer(GravityCompat.START);
		}
		return true;
	}


	/**
	 * Creates a new RemoteConfigUtil on each call and starts a fetch; it is called once from
	 * initViews.
	 */
	public final void loadRemoteConfig() {
		RemoteConfigUtil remoteConfigUtil = new RemoteConfigUtil();
		remoteConfigUtil.fetchNewConfig(this);
	}

	public DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}

	/**
	 * false sets the "all" title and the filter-none icon and scrolls to page 0. true sets the
	 * recents title and the history icon and scrolls to page 1. navigationView must already be set
	 * by initViews.
	 */
	public void setRecentFilterEnabled(boolean isRecentEnabled) {
		MenuItem recentMenuItem = navigationView.getMenu().findItem(R.id.action_recents);
		if (!isRecentEnabled) {
			recentMenuItem.setTitle(getString(R.string.action_all));
			recentMenuItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_filter_none_black_24dp));
			LogUtil.logDebug(BaseActivityNew.class.getSimpleName(), "SHOW ALL enabled");
			if (viewPager != null) {
				viewPager.setCurrentItem(0, true);
			}
		} else {
			recentMenuItem.setTitle(getString(R.string.action_recents));
			recentMenuItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_history_black_24dp));
			LogUtil.logDebug(BaseActivityNew.class.getSimpleName(), "Recent enabled");
			if (viewPager != null) {
				viewPager.setCurrentItem(1, true);
			}
		}
		navigationView.invalidate();

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_base_drawer;
	}

	/**
	 * Both counters default to 0, so with nothing stored the count check passes and the result is
	 * the flag, which defaults to false. Example: count 2 and limit 5 gives false whatever the
	 * flag is; count 5 and limit 5 returns the flag.
	 */
	public boolean shouldShowOtherApps() {
		boolean showOtherApps = mPrefs.getBooleanPref("showHorOtherApps", false);

		int saveFileCount = mPrefs.getIntPref("fileCountOnScreen", 0);
		int fileLimitHorApps = mPrefs.getIntPref("fileLimitHorApps", 0);

		if (saveFileCount < fileLimitHorApps) {
			return false;
		}

		return showOtherApps;
	}

	/**
	 * Accepts only the "eps" extension, in any case. An oversized file shows the size-limit dialog
	 * with its size in MB and stops there. Otherwise the file is saved to recents and the viewer
	 * class chosen by chooseViewerClass is started with the path, name and deep-link extras.
	 * currentFile must be non-null, because its name is read first.
	 */
	public final void launchFileViewer(boolean isFromDeeplink) {
		// Logged for every call, including unsupported extensions.
		FATracker.logEvent("throughDeeplink");

		String ext = Utility.getFileExtension(currentFile.getName());
		if (ext != null && ext.equalsIgnoreCase("eps")) {
			if (!functionUtils.isWithinFileSizeLimit(currentFile)) {
				// Concatenating with "" turns the size value into the String the dialog expects.
				String fileSize = FileUtils.getFileSizeMb(currentFile) + "";
				functionUtils.showFileSizeLimitDialog(this, inAppPurchaseHelper, fileSize);
				return;
			}

			functionUtils.saveRecentFile(this, currentFile.getName(), currentFile.getPath());
			Intent intentMain = new Intent(this, functionUtils.chooseViewerClass(currentFile));

			intentMain.setData(Uri.fromFile(currentFile));
			if (currentFile != null && FileUtils.isFileAvailable(currentFile)) {
				intentMain.putExtra("isDocCacheContainBitmap", true);
			}
			intentMain.putExtra("docName", currentFile.getName());
			intentMain.putExtra("filePath", currentFile.getPath());
			intentMain.putExtra("isThroughDeepLink", true);

			if (deepLinkUri != null) {
				intentMain.putExtra("deep_linked_content_uri", deepLinkUri.toString());
			} else {
				FabricUtil.recordMessage("Main Activity: launchShowAllPagesFromDeepLink: uri is null");
			}
			// true when the file came from a resolved real path, false when it is the copied
			// capture file.
			intentMain.putExtra("isFileStoredInMobile", isFromDeeplink);
			startActivity(intentMain);
		} else {
			Toast.makeText(MainActivity.this, R.string.file_not_supported, Toast.LENGTH_LONG).show();
			return;
		}
	}

	/**
	 * Logs one of two events chosen by isAndroid10Above, plus two fixed events, every time
	 * initViews runs.
	 */
	public final void logUserStats() {
		//logging by type
		if (isAndroid10Above) {
			LogAnalyticsEvents.trackSanitized("UserAboveAnd10");
		} else {
			LogAnalyticsEvents.trackSanitized("UserUptoAnd10");
		}

		LogAnalyticsEvents.trackSanitized("UserAppVerCode59");

		LogAnalyticsEvents.trackSanitized("UserAppVerName8.9");
	}

	/**
	 * Does nothing for a null intent or an intent with no data. On scoped storage the URI goes to
	 * allDocsFragment and the method stops. Otherwise it resolves a real path and opens the file
	 * directly, or copies the URI content to a local file first.
	 */
	public final void processFileIntent(Intent appLinkIntent) {
		if (appLinkIntent == null) {
			return;
		}
		deepLinkUri = appLinkIntent.getData();

		if (deepLinkUri != null) {
			LogUtil.logError(MainActivity.class.getSimpleName(), "URI : " + deepLinkUri);
			// setupViewPager runs before this method in initViews, so allDocsFragment is already
			// set on that path.
			if (isAndroid10Above) {
				LogUtil.logDisabled(TAG, "processFilePathIntent() Android10Above");
				if (allDocsFragment != null) {
					allDocsFragment.onUriReceived(deepLinkUri);
					return;
				}
			}
			String filePath = FileUtils.getFilePathFromUri(this, deepLinkUri);

			if (!TextUtils.isEmpty(filePath)) {
				currentFile = new File(filePath);
				LogUtil.logError(MainActivity.class.getSimpleName(), "Deep linked File : " + currentFile.getAbsolutePath());
				launchFileViewer(true);
			} else {// If file not able to get from real path, try copying file from uri to a local file and then open activity
				Invoker.execute(new AppTask<Void, File>() {

					@Override
					public boolean onError(Exception e) {
						// Only the capture-file failure gets the generic error toast and is marked
						// handled by returning true; other exceptions go to the base handler.
						if (e instanceof FileNotCreatedException) {
							Toast.makeText(MainActivity.this, R.string.error, Toast.LENGTH_LONG).show();
							return true;
						} else {
							return super.onError(e);
						}
					}

					@Override
					public File doInBackground(Void... params) throws FileNotCreatedException {
						File capturedFile = createCaptureFile();
						if (capturedFile == null) {
							throw new FileNotCreatedException();
						} else {
							// The copy either returns a File or null; a null result leads to the
							// unsupported-file toast in onPostExecute.
							return NetworkUtil.copyUriToFile(MainActivity.this, deepLinkUri, capturedFile);
						}
					}

					@Override
					public void onPostExecute(File file) {
						if (file == null) {
							Toast.makeText(MainActivity.this, R.string.file_not_supported, Toast.LENGTH_LONG).show();
							return;
						}
						// Replaces currentFile with the copy so launchFileViewer reads the local
						// file.
						currentFile = file;
						launchFileViewer(false);
					}
				}, MainActivity.this);


			}
		}

	}

	public void setPendingFlag(boolean pendingFlag) {
		this.pendingFlag = pendingFlag;
	}

	/**
	 * The order of steps matters. Injection comes first, because the following lines use injected
	 * fields. isAndroid10Above must be set before logUserStats and setupViewPager. setupViewPager
	 * must run before processFileIntent, so that allDocsFragment exists.
	 */
	@Override
	public void initViews(View view) {
		ViewerApplication.getAppComponent().injectMainActivity(this);
		isShowIntAdOnThisActOpen = false;
		appOpenAdManager.resetSplashFlag();
		handler = new Handler();
		// Increments the stored opening count, e.g. 4 becomes 5.
		int count = mPrefs.getAppOpeningCount();
		mPrefs.setAppOpeningCount(count = count + 1);

		// Resets "openFileChooserUsed" each time the main screen is built.
		mPrefs.setBooleanPref("openFileChooserUsed", false);

		isAndroid10Above = storageChangesUtil.isScopedStorage();
		logUserStats();

		fileCache = ViewerApplication.getInstance().getFileCache();
		fileList = new ArrayList<>();
		navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		// On scoped storage some drawer entries are hidden by storageChangesUtil.
		if (isAndroid10Above) {
			storageChangesUtil.hideNavigationItems(navigationView);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		searchEditText = (EditText) findViewById(R.id.edt_search);
		searchLayout = (LinearLayout) findViewById(R.id.lin_search);
		clearSearchButton = (ImageView) findViewById(R.id.img_clear_search);

		// Clears the layout's own search field, which is separate from the SearchView text field
		// found in onCreateOptionsMenu.
		clearSearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchEditText.setText("");
			}
		});
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		promoUtils = new PromoUtils(this);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawerLayout.addDrawerListener(toggle);
		newChangesLayout = (LinearLayout) findViewById(R.id.linNewChanges);
		// Called after the listener is registered so the toolbar icon matches the drawer's current
		// open or closed state.
		toggle.syncState();
		setupViewPager();

		permissionsHelper = new PermissionsHelper(this);

		// Without the permission, WRITE_EXTERNAL_STORAGE is requested with code 45560 and the
		// intent is stored. onRequestPermissionsResult matches that same code to replay it.
		if (permissionsHelper.hasStoragePermission()) {
			processFileIntent(getIntent());
		} else {
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
			                   45560);
			pendingIntent = getIntent();
		}

		// Each page change invalidates the options menu, so onCreateOptionsMenu runs again and
		// search is shown only on page 1.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int state) {
				invalidateOptionsMenu();
				supportInvalidateOptionsMenu();
			}

			@Override
			public void onPageScrollStateChanged(int position) {
			}
		});
		// Tab titles come from the names given to the adapter in setupViewPager.
		tabLayout.setupWithViewPager(viewPager);
		// The rating check runs launchDelayMillis after setup (1500 ms unless changed).
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				checkRatingPrompt();
			}
		}, launchDelayMillis);

		loadRemoteConfig();
		notificationUtils.subscribeToTopic("ViewerApplication");
		// The launch intent goes through the notification handler too, just as onNewIntent does
		// for later intents.
		notificationUtils.handleIntent(this, getIntent(), inAppPurchaseHelper);
	}

	/**
	 * Builds three pages in order. Page 0 is the recents tab, or the converted-files tab on scoped
	 * storage; page 1 is the files tab; page 2 is the info tab. The search code depends on the
	 * files tab staying at index 1. With three pages, an offscreen limit of 3 keeps every page
	 * alive.
	 */
	public void setupViewPager() {
		allDocsFragment = new AllDocsFragment();
		favouritesFragment = new FavouritesDocFragment();
		settingsFragment = new SettingsFragment();
		infoFragment = new InfoFragment();
		recentFragment = new RecentFragment();

		// navigationView is already set by initViews, so the menu titles are updated before the
		// tabs are built.
		updateNavigationMenu();
		viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

		if (!isAndroid10Above) {
			viewPagerAdapter.addFragment(recentFragment, getString(R.string.action_recents));
		} else {
			conRootFragment = new ConRootExtFragment();
			viewPagerAdapter.addFragment(conRootFragment, getString(R.string.conFiles));
		}

		viewPagerAdapter.addFragment(allDocsFragment, getString(R.string.files));
		viewPagerAdapter.addFragment(infoFragment, getString(R.string.info));

		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(1);
	}

	/**
	 * Dismisses any dialog already showing, then builds a two-column grid of OtherApp items bound
	 * through MoreAppsHolder. The dialog is kept in moreAppsDialog so the next call can dismiss it
	 * first.
	 */
	public final void showMoreAppsDialog() {
		List<OtherApp> moreAppsList = promo.getListOtherApps();
		if (moreAppsDialog != null && moreAppsDialog.isShowing()) {
			moreAppsDialog.dismiss();
		}

		View view = getLayoutInflater().inflate(R.layout.layout_recycler_wrapper, null);
		GridRecyclerWrapper gridRecyclerWrapper = new GridRecyclerWrapper<OtherApp>(this) {
			@Override
			public RecyclerView.ViewHolder getGridItemViewHolder(int viewType) {
				View appsItem = MainActivity.this.getLayoutInflater().inflate(R.layout.layout_apps_item, null);
				// Inflating with a null parent drops the layout's root params, so full width and
				// wrap-content height are set here.
				appsItem.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
				return new MoreAppsHolder(appsItem);
			}

			@Override
			public int gridColumns() {
				return 2;
			}

			@Override
			public void bindGridViewHolder(RecyclerView.ViewHolder holder, int position, OtherApp item) {
				if (holder instanceof MoreAppsHolder) {
					((MoreAppsHolder) holder).bindApp(item);
				}
			}
		};

		gridRecyclerWrapper.setIRecyclerItemClicked(new AppRecycler.IRecyclerItemClicked<OtherApp>() {
			@Override
			public void onItemClicked(int position, OtherApp item, View appItemView) {
				if (item == null) {
					return;
				}
				// A null or empty store link makes the click do nothing.
				if (item.getPlayStoreLink() != null && !(item.getPlayStoreLink().length() == 0)) {
					functionUtils.openUrl(MainActivity.this, item.getPlayStoreLink(),
					                      AnalyticsConstants.OtherAppClickedFrom.MORE_APPS_DIALOG);
				}
			}
		});

		gridRecyclerWrapper.setItems(moreAppsList);
		LinearLayout recyclerWrapperContainer = (LinearLayout) view.findViewById(R.id.lin_recycler_wrapper);
		int padding = getResources().getDimensionPixelOffset(R.dimen.medium_padding);
		gridRecyclerWrapper.setPadding(padding, padding, padding, padding);
		recyclerWrapperContainer.addView(gridRecyclerWrapper);
		gridRecyclerWrapper.refreshView();
		moreAppsDialog = functionUtils.showCustomDialog(this, getString(R.string.moreApps), view);
	}

	/**
	 * Needs both fileLoadReady and realtimeReady. Until both are set, it reschedules itself every
	 * 1000 ms, up to 3 times in the activity's life. Each event also calls it directly, so a flag
	 * that arrives late still triggers it. When shouldShowOtherApps is false, the row is hidden
	 * but otherAppsShown stays false, so a later call checks again.
	 */
	public final void showOtherAppsRow() {
		if (fileLoadReady && realtimeReady) {
			if (otherAppsShown) {
				return;
			} else {
				boolean isOtherAppsCanShow = shouldShowOtherApps();
				LinearLayout linOtherApps = (LinearLayout) findViewById(R.id.linOtherApps);
				if (isOtherAppsCanShow) {
					otherAppsShown = true;
					linOtherApps.setVisibility(View.VISIBLE);
					// A previously attached recycler is removed before a new one is added, so the
					// container never holds two.
					if (otherAppsRecycler != null && otherAppsRecycler.getParent() != null) {
						linOtherApps.removeView(otherAppsRecycler);
					}
					otherAppsRecycler = new OtherAppsHorGridRecycler(this);
					List<OtherApp> horOtherAppsSrcList = promoUtils.getOtherAppsList();
					otherAppsRecycler.setItems(horOtherAppsSrcList);
					linOtherApps.addView(otherAppsRecycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				} else {
					linOtherApps.setVisibility(View.GONE);
				}
			}

		} else {
			// Wait for both the file load and the realtime values, retrying a few times
			if (retryCount < 3) {
				retryCount++;
				MainActivity activity = this;
				// Posts through the handler created in initViews.
				handler.postDelayed(() -> activity.showOtherAppsRow(), 1000);
			}
		}
	}

	/**
	 * The dialog appears only when "never show again" is unset, the network is up and the counter
	 * is above 3. The counter grows only while it is at most 4, so it stops at 5. Example: a
	 * stored 4 shows the dialog and becomes 5; from 5 onward the dialog shows on each launch
	 * without further increments.
	 */
	public void checkRatingPrompt() {
		int saveFileCount = ViewerApplication.getInstance().getPrefs().getCountBeforeRateUs();
		if (!ViewerApplication.getInstance().getPrefs().isNeverShowAgain()) {
			if (NetworkUtil.updateNetworkState(MainActivity.this)) {
				if (saveFileCount > 3) {
					functionUtils.showRateAppDialog(this);
				}
			}
		}
		if (saveFileCount <= 4) {
			ViewerApplication.getInstance().getPrefs().setCountBeforeRateUs(saveFileCount + 1);
		}
	}

	/**
	 * An open drawer is closed first. When the remote flag is on, a second press within 2000 ms
	 * resets the save counter and exits; when it is off, the promo exit dialog is shown.
	 */
	@Override
	public void onBackPressed() {
		if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		} else {
			if (remoteConfig.isFeatureExitOnDoubleBackPressEnabled()) {
				if (backPressedOnce) {
					ViewerApplication.getInstance().resetSaveFileCounter();
					exitApp();
				} else {
					backPressedOnce = true;
					Toast.makeText(this, R.string.click_back_button_twice, Toast.LENGTH_LONG).show();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							backPressedOnce = false;
						}
					}, 2000);
				}
			} else {
				promoUtils.beforeExitDialog();
			}
		}
	}

	/**
	 * Runs again after every invalidateOptionsMenu from a page change. Search is visible only on
	 * page 1 and is hidden entirely on scoped storage. The purchase item is hidden when
	 * isFreeVersion is true.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main_activity, menu);
		searchMenuItem = menu.findItem(R.id.action_search);

		// The expanded state is read before the item is reconfigured, so the search view can be
		// expanded again below.
		boolean isSearchActionExpanded = searchMenuItem != null && searchMenuItem.isActionViewExpanded();
		boolean enableSearch           = viewPager.getCurrentItem() == 1;
		searchMenuItem.setVisible(enableSearch);
		searchView = (SearchView) searchMenuItem.getActionView();
		searchView.setQueryHint(getString(R.string.action_search));
		// The SearchView's own text field, found by its internal id, gets the editor listener so
		// the keyboard's search key is handled.
		EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
		searchEditText.setCursorVisible(true);
		searchEditText.setOnEditorActionListener(searchEditorActionListener);
		if (enableSearch) {
			searchView.setOnQueryTextListener(queryTextListener);
			if (isSearchActionExpanded) {
				searchMenuItem.expandActionView();
			}
		} else {
			// The listener is removed on other pages so that typing does not filter the files tab.
			searchView.setOnQueryTextListener(null);
		}
		if (isAndroid10Above) {
			if (searchMenuItem != null) {
				searchMenuItem.setVisible(false);
			}
		}
		if (ViewerApplication.getInstance().getPrefs().isFreeVersion()) {
			menu.findItem(R.id.action_purchase).setVisible(false);
		}
		return true;
	}

	/**
	 * Resets a preference and releases ad resources, each behind a null check, before the base
	 * teardown.
	 */
	@Override
	public void onDestroy() {
		mPrefs.setBooleanPref("isOpenNextAckCalled", false);
		if (functionUtils != null) {
			functionUtils.clearAdUnitCache();
		}
		if (appOpenAdManager != null) {
			appOpenAdManager.resetShowingAd();
		}
		if (admobBanAdUtil != null) {
			admobBanAdUtil.destroyBannerAd();
		}
		if (admobInterstitialAdsUtil != null) {
			admobInterstitialAdsUtil.clearAds();
		}
		super.onDestroy();
	}

	/**
	 * MAIN_ORDERED delivers events on the main thread through its queue. Only two event types are
	 * matched, ignoring case; anything else is left to the base handler.
	 */
	@Override
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEvent(MessageEvent messageEvent) {
		super.onEvent(messageEvent);
		if (messageEvent != null) {
			String actionType = messageEvent.getType();
			if (!TextUtils.isEmpty(actionType)) {
				if ("recRealtimeValues".equalsIgnoreCase(actionType)) {
					realtimeReady = true;
					showOtherAppsRow();
					// The realtime configuration is applied before the banner is loaded.
					admobBanAdUtil.applyRealtimeConfig();
					admobBanAdUtil.loadBannerAd();
				} else if ("loadFileCom".equalsIgnoreCase(actionType)) {
					fileLoadReady = true;
					showOtherAppsRow();
				}
			}
		}
	}

	/**
	 * Uses the same permission gate as initViews. getIntent() still returns the launching intent,
	 * so the new one is passed on directly.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		// intent can contain new data
		super.onNewIntent(intent);
		notificationUtils.handleIntent(this, intent, inAppPurchaseHelper);
		if (permissionsHelper.hasStoragePermission()) {
			processFileIntent(intent);
		} else {
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
			                   45560);
			pendingIntent = intent;
		}

	}

	/**
	 * Returns true for every item, including ids not matched here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case R.id.action_fb_share:
				FATracker.logEvent("ActionBarFbShareClicked");
				functionUtils.shareAppPreferFacebook(this);
				break;
			case R.id.action_purchase:
				FATracker.logEvent("ActionBarInAppClicked");
				functionUtils.showInAppPurchaseDialog(this, inAppPurchaseHelper);
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * The stored intent is replayed only when the code is 45560 and the first result is a grant;
	 * on denial it is left unprocessed.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == 45560
		    && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (pendingIntent != null) {
				processFileIntent(pendingIntent);
			}
		}
	}

	/**
	 * Purchases are queried and the saved locale is applied on every resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		inAppPurchaseHelper.queryPurchases(this);

		ViewerUtils.applyLocale(this, mPrefs);
	}

	/**
	 * Only request code 1008 with non-null data goes to the purchase handler. Every result,
	 * whatever its code, is then forwarded to each BaseFragment held by the adapter.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		if (requestCode == 1008 && data != null) {
			functionUtils.onPurchaseResult(this, data, resultCode);
		}
		if (viewPagerAdapter != null) {
			if (viewPagerAdapter.getFragments() != null) {
				for (Fragment fragment : viewPagerAdapter.getFragments()) {
					if (fragment instanceof BaseFragment) {
						fragment.onActivityResult(requestCode, resultCode, data);
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Registers the storage-status receiver before the base onStart; onStop unregisters it.
	 */
	@Override
	public void onStart() {
		CheckExternalStorageStatusUtil.registerReceiver(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered, so that case is caught and only printed.
			CheckExternalStorageStatusUtil.unregisterReceiver(this);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	/**
	 * Sets the language item's title using the saved locale name and hides the SD card item when
	 * no storage path is found. Exceptions from sdCardUtils are logged rather than rethrown.
	 */
	public final void updateNavigationMenu() {
		if (navigationView == null) {
			return;
		}
		String localeLangName = ViewerApplication.getInstance().getPrefs().getLocale();
		LogUtil.logDebug(MainActivity.class.getSimpleName(), "Locale Set : " + localeLangName);
		Menu menu = navigationView.getMenu();
		menu.findItem(R.id.action_change_lang)
				.setTitle(getString(R.string.action_language, localeLangName));
		try {
			if (TextUtils.isEmpty(sdCardUtils.getFirstStoragePath())) {
				MenuItem sdCardMenuItem = menu.findItem(R.id.action_sdcard);
				if (sdCardMenuItem != null) {
					sdCardMenuItem.setVisible(false);
				}
			}
		} catch (Exception e) {
			FabricUtil.logException(e);
		}
		navigationView.invalidate();
	}

	/**
	 * Non-static inner holder; it looks up its two views once in the constructor and reuses them
	 * on each bind.
	 */
	public class MoreAppsHolder extends RecyclerView.ViewHolder {

		public ImageView iconView;
		public TextView  nameView;

		public MoreAppsHolder(View itemView) {
			super(itemView);
			iconView = (ImageView) itemView.findViewById(R.id.img_app_icon);
			nameView = (TextView) itemView.findViewById(R.id.txt_app_name);
		}

		/**
		 * A null model or empty name is logged and the method returns without touching the views.
		 * Otherwise the name is set and Glide loads the icon URL, sized to the icon view's width
		 * and height at bind time.
		 */
		public void bindApp(OtherApp moreAppsSrcModel) {
			if (moreAppsSrcModel == null || TextUtils.isEmpty(moreAppsSrcModel.getAppName())) {
				FabricUtil.logException(new Exception("Main activity: setData :either data, appname , palystore link is null"));
				return;
			}

			nameView.setText(moreAppsSrcModel.getAppName());
			Glide.with(ViewerApplication.getInstance()).load(moreAppsSrcModel.getIconUrl())
					.override(iconView.getWidth(), iconView.getHeight())
					.into(iconView);
		}
	}
}
