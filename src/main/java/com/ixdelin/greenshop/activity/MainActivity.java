/*
 * Shows a two-column grid of dashboard tiles and turns a tapped tile's number into navigation. The
 * tile set depends on the "dashType" intent extra: three values give small sub-menus, and anything
 * else gives the large "Others" grid, which also fetches a list of blood requests and may pop it
 * up. Tiles 56, 57 and 59 relaunch this same activity with a dashType, so the screen can nest
 * inside itself. Most tiles start MemberReportLoadActivity or MemberFormLoadActivity with an
 * "FRGID" code. The rest open dialogs or external apps, or make network calls through ApiUtils
 * that read the user name and category from AppSessionManager.
 */
package com.ixdelin.greenshop.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.ixdelin.greenshop.Networks.ApiUtil.ApiUtils;
import com.ixdelin.greenshop.Networks.Model.BloodRequstDataListModel;
import com.ixdelin.greenshop.Networks.Model.BloodRequstDataModel;
import com.ixdelin.greenshop.R;
import com.ixdelin.greenshop.adapter.BloodRequestListAdapter;
import com.ixdelin.greenshop.adapter.DashboardAdapter;
import com.ixdelin.greenshop.interfaces.OnDashboardClickListener;
import com.ixdelin.greenshop.model.DashboardItemModel;
import com.ixdelin.greenshop.store.AppSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives tile taps through OnDashboardClickListener; onCreate passes this activity to
 * DashboardAdapter as its third argument.
 */
public class MainActivity extends AppCompatActivity implements OnDashboardClickListener {

    /**
     * Backing list for the blood-request dialog. BloodRequestListAdapter is built over this same
     * list object, so loadBloodListData refills it in place with clear and addAll instead of
     * replacing the reference.
     */
    private List<BloodRequstDataListModel> dataModel = new ArrayList<>();
    /**
     * Used by getFacebookPageURL twice: as the plain web fallback and embedded in the in-app link
     * chosen for newer app versions.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/ExampleShopPage/";
    /**
     * Used only in the page-id link form that getFacebookPageURL picks for older app versions.
     */
    public static String FACEBOOK_PAGE_ID = "ExampleShopPage";

    private RecyclerView dashBoardRecycler;
    private List<DashboardItemModel> dashboardItemList;
    private DashboardAdapter dashboardAdapter;
    /**
     * Read once from the launching intent in onCreate. It is null when the activity is opened
     * without the extra, and null selects the "Others" tile set.
     */
    private String dashType;
    /**
     * Session store used for the user id at startup, for the logout tile, and for the user name
     * and category sent with both blood-request calls.
     */
    AppSessionManager appSessionManager;
    private TextView msg_count;
    /**
     * Created anew on each loadBloodListData call and notified from that call's response callback.
     */
    private BloodRequestListAdapter bloodReqAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setStatusBarColor exists only from API 21, hence the version guard. The flag lets the
        // window paint the status bar background itself, so the chosen color takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // The toolbar must be installed as the action bar before getDashboardItemList runs,
        // because each branch there sets the title through getSupportActionBar().
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The up arrow is handled by onSupportNavigateUp, which just goes back, so a nested
            // sub-menu instance returns to the grid that opened it.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }




        appSessionManager = new AppSessionManager(this);
        // The session map is keyed by strings. This reads "userid", while the network calls below
        // read "UserName" and "UserCategory" from the same map.
        HashMap<String, String> user = appSessionManager.getUserDetails();
        String userid = user.get("userid");
        Log.d("userid", userid);

        // Must be read before getDashboardItemList, which branches on it.
        dashType = getIntent().getStringExtra("dashType");

        dashBoardRecycler = findViewById(R.id.dashBoardRecycler);

        // Fills dashboardItemList, which must exist before the adapter is constructed on the next
        // line.
        getDashboardItemList();
        dashboardAdapter = new DashboardAdapter(this, dashboardItemList, this);
        // Two tiles per row. The tile list is assigned only in getDashboardItemList and is not
        // changed after onCreate, which fits setHasFixedSize.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        dashBoardRecycler.setLayoutManager(layoutManager);
        dashBoardRecycler.setHasFixedSize(true);
        dashBoardRecycler.setAdapter(dashboardAdapter);
    }

    /**
     * Builds the tile list for the current dashType and sets a matching toolbar title. Each
     * DashboardItemModel takes an icon, a label and a number, and those numbers are the same
     * values that onDashBoardItem tests. For example, "Self-Transfer" carries 22, and branch 22
     * opens MemberFormLoadActivity with FRGID "30".
     */
    private void getDashboardItemList() {
        dashboardItemList = new ArrayList<>();
        // These three strings must match the dashType extras sent by branches 56, 57 and 59. Any
        // other value, including a mistyped or missing one, falls through to the "Others" tile set.
        if ("sendMoney".equals(dashType)) {
            getSupportActionBar().setTitle("Send Money");
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_fund_transfer, "Send Money", 9));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_fund, "Sending Report", 10));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_won_transfer, "Self-Transfer", 22));
        } else if ("cashout".equals(dashType)) {
            getSupportActionBar().setTitle("Cashout");
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_withdraw_form, "Cashout", 5));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_withdraw_report, "Cashout Report", 6));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_withdraw_accept, "Cashout Accept", 24));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_accept_list, "Accepted Cashout", 26));
        } else if ("topup".equals(dashType)) {
            getSupportActionBar().setTitle("Top Up");
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_mobile_recharge, "Mobile Recharge", 27));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_in_pakage, "Internet Package", 29));
        } else {


            getSupportActionBar().setTitle("Others");
            // Starts the asynchronous blood-request fetch before any tile is added. Its dialog
            // appears later, only if the server returns a non-empty list, so the "Others" grid may
            // open with that popup on top.
            loadBloodListData();

            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_join, "Register", 62));
            // This tile and the Cashout and Top UP tiles (57 and 59) open no feature directly.
            // Each relaunches MainActivity with the dashType that selects one of the sub-menus
            // above.
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_fund_transfer, "Send Money", 56));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_withdraw_form, "Cashout", 57));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_fund, "Buy Shop Balance", 58));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_mobile_recharge, "Top UP", 59));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_payment_settings, "Payment Method", 60));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_account_status, "Balance Inquiry", 61));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_tree, "Sales Report", 63));

            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_my_team, "My Team", 8));

            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_blood, "Blood Request", 16));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_news, "News", 23));
            dashboardItemList.add(new DashboardItemModel(R.drawable.update, "Update App", 21));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_shopping_cart, "Shopping", 31));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_donate, "Donate", 33));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_fund, "Add Fund", 34));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_health_care, "Health Care", 35));
            //rank gallery
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_rank, "Grade Gallery", 25));
            //Religion
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_mosque, "Religion", 54));

            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_migration, "Migration", 36));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_training, "Training", 37));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_qr, "QR and Barcode Scanner", 38));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_advertisement, "Ad Post", 39));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_games, "Games", 40));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_loan, "Loan", 41));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_rider, "Ride", 42));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_online_food, "Online Food", 43));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_dollar_buy_sell, "Online Dollar Buy and Sell", 44));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_travel, "Travel", 45));
            dashboardItemList.add(new DashboardItemModel(R.drawable.ic_video, "YouTube", 46));


        }
    }

    /**
     * Maps a tile number to an action through a chain of equality tests, and a number with no
     * branch, such as 19, does nothing. Most branches differ only in the target activity and the
     * FRGID string. Several numbers lead to the same result: 2 and 62 both open the user-type
     * dialog, and 18 and 60 start the same form with FRGID "02".
     */
    @Override
    public void onDashBoardItem(int position) {
        if (position == 0) {
            Intent goMemberLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "19");
            startActivity(goMemberLoadActivity);
        } else if (position == 1) {
            // Same screen as tile 61, but with the default transition instead of a fade.
            startActivity(new Intent(this, BalanceActivity.class));

        } else if (position == 2) {                                              //Register
            //load custom alert dialog
            chooseUserType();
        } else if (position == 3) {

            Intent goMemberLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "02");
            startActivity(goMemberLoadActivity);
        } else if (position == 4) {
            Intent goMemberLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "01");
            startActivity(goMemberLoadActivity);
        } else if (position == 5) {

            Intent goMemberLoadActivity = new Intent(this, MemberFormLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "03");
            startActivity(goMemberLoadActivity);

        } else if (position == 6) {                                               //Withdraw Records
            Intent goMemberLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "05");
            startActivity(goMemberLoadActivity);
        } else if (position == 7) {

            Intent goMemberLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "22");
            startActivity(goMemberLoadActivity);
        } else if (position == 8) {                                                //My Team
            Intent goMemberLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "04");
            startActivity(goMemberLoadActivity);
        } else if (position == 9) {                                                                //Send Money
            Intent goMemberLoadActivity = new Intent(this, MemberFormLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "04");
            startActivity(goMemberLoadActivity);
        } else if (position == 10) {

            Intent goMemberReportLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberReportLoadActivity.putExtra("FRGID", "06");
            startActivity(goMemberReportLoadActivity);
        } else if (position == 11) {

            Intent goMemberReportLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberReportLoadActivity.putExtra("FRGID", "10");
            startActivity(goMemberReportLoadActivity);
        } else if (position == 12) {

            Intent goMemberReportLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberReportLoadActivity.putExtra("FRGID", "08");
            startActivity(goMemberReportLoadActivity);
        } else if (position == 13) {

            Intent goMemberReportLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberReportLoadActivity.putExtra("FRGID", "11");
            startActivity(goMemberReportLoadActivity);
        } else if (position == 14) {

            Intent goMemberReportLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberReportLoadActivity.putExtra("FRGID", "17");
            startActivity(goMemberReportLoadActivity);
        } else if (position == 15) {
            // The fade pair replaces the default animation for this one start, so it must come
            // right after startActivity.
            startActivity(new Intent(this, ProductListActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (position == 16) {

            // load custom alert dialog for blood request
            popupBloodRequestUI();
        } else if (position == 17) {

            Intent goMemberReportLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberReportLoadActivity.putExtra("FRGID", "20");
            startActivity(goMemberReportLoadActivity);

        } else if (position == 18) {

            Intent goMemberLoadActivity = new Intent(this, MemberFormLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "02");
            startActivity(goMemberLoadActivity);
        } else if (position == 20) {

            // Clears the session first, then closes this screen so back cannot return to it, then
            // opens the login screen.
            appSessionManager.logoutUser();
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else if (position == 21) {


            // Tries the store app's market link first. If no activity handles it, startActivity
            // throws ActivityNotFoundException and the web page for the same package id opens
            // instead. clearPlayStoreData runs first and catches its own exceptions, so it cannot
            // stop the link from opening.
            final String appPackageName = getPackageName();
            try {
                clearPlayStoreData();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        } else if (position == 22) {                                        //Fund Self Transfer

            Intent goMemberLoadActivity = new Intent(this, MemberFormLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "30");
            startActivity(goMemberLoadActivity);
        } else if (position == 23) {                                      //News

            startActivity(new Intent(this, ProthomAloActivity.class));
        } else if (position == 24) {

            Intent goMemberLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "33");
            startActivity(goMemberLoadActivity);
        } else if (position == 25) {

            Intent goMemberLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "34");
            startActivity(goMemberLoadActivity);
        } else if (position == 26) {

            Intent goMemberLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "35");
            startActivity(goMemberLoadActivity);
        } else if (position == 27) {                                                //Mobile Recharge
            startActivity(new Intent(this, MobileTopupActivity.class));
        } else if (position == 28) {
            startActivity(new Intent(this, OnlineBankingActivity.class));
        } else if (position == 29) {                                        //Internet Package
            startActivity(new Intent(this, MobilePakageActivity.class));
        } else if (position == 30) {

            Intent goMemberLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "36");
            startActivity(goMemberLoadActivity);
        } else if (position == 31) {                                            //shopping
            // This number and every other up to 43 only show a short toast and start nothing; 45,
            // 50 and 55 behave the same way.
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 32) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 33) {                                                       //Donate
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 34) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 35) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 36) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 37) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 38) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 39) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 40) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 41) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 42) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 43) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 44) {                   //dollar buy and sell
            startActivity(new Intent(this, DollarBuySellActivity.class));
        } else if (position == 45) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 46) {                                                        //You Tube channel
            // setPackage limits resolution to the YouTube app, so the channel link opens there
            // rather than in whatever handles web links.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));

            intent.setPackage("com.google.android.youtube");
            startActivity(intent);
        } else if (position == 47) {                                                  //Facebook page
            // The link form comes from getFacebookPageURL, which depends on whether the Facebook
            // app is installed and on its version.
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            String facebookUrl = getFacebookPageURL(this);
            facebookIntent.setData(Uri.parse(facebookUrl));
            startActivity(facebookIntent);
        } else if (position == 48) {

            startActivity(new Intent(this, BongoBdActivity.class));
        } else if (position == 49) {

            startActivity(new Intent(this, WeatherActivity.class));

        } else if (position == 50) {

            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 51) {

            startActivity(new Intent(this, Covid19Activity.class));


        } else if (position == 52) {

            Intent goMemberReportLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberReportLoadActivity.putExtra("FRGID", "31");
            startActivity(goMemberReportLoadActivity);
        } else if (position == 53) {

            Intent goMemberFormLoadActivity = new Intent(this, MemberFormLoadActivity.class);
            goMemberFormLoadActivity.putExtra("FRGID", "32");
            startActivity(goMemberFormLoadActivity);
        } else if (position == 54) {

            startActivity(new Intent(this, ReligionActivity.class));
        } else if (position == 55) {

            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        } else if (position == 56) {
            // Starts a second MainActivity on top of this one. Its onCreate reads "sendMoney" and
            // builds the three-tile Send Money sub-menu.
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("dashType", "sendMoney");
            startActivity(mainIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (position == 57) {
            // The new instance reads "cashout" and shows the four Cashout tiles.
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("dashType", "cashout");
            startActivity(mainIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (position == 58) {

            //shop balance top up
            Intent goMemberReportLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberReportLoadActivity.putExtra("FRGID", "38");
            startActivity(goMemberReportLoadActivity);

        } else if (position == 59) {
            // The new instance reads "topup" and shows the two top-up tiles.
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("dashType", "topup");
            startActivity(mainIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (position == 60) {
            Intent goMemberLoadActivity = new Intent(this, MemberFormLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "02");
            startActivity(goMemberLoadActivity);
        } else if (position == 61) {
            //balance inquiry
            Intent intent = new Intent(MainActivity.this, BalanceActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (position == 62) {
            chooseUserType();

        } else if (position == 63) {

            Intent goMemberLoadActivity = new Intent(this, MemberReportLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "39");
            startActivity(goMemberLoadActivity);
        }
    }

    //method to get the right URL to use in the intent
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * Clears the saved recent queries of the suggestions provider registered under that authority,
     * using SearchRecentSuggestions in queries mode. Any exception is caught and only logged, so
     * the caller carries on to open the store link.
     */
    private void clearPlayStoreData() {
        try {
            SearchRecentSuggestions suggestions =
                    new SearchRecentSuggestions(MainActivity.this, "com.google.android.finsky.RecentSuggestionsProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
            suggestions.clearHistory();
        } catch (Exception e) {
            Log.d("err", e.getMessage());

        }

    }


    /**
     * Shows a dialog offering a new or an existing user. The new-user choice opens
     * MemberFormLoadActivity at once with FRGID "01" and both USERTYPE and USERID set to "0". The
     * existing-user choice opens SearchActivity for a result, and the form is opened later from
     * onActivityResult. Either choice dismisses the dialog after starting the next screen.
     */
    void chooseUserType() {

        final AlertDialog userTypeDialog = new AlertDialog.Builder(this).create();

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the dialog supplies its own container through
        // setView.
        final View dialogView = inflater.inflate(R.layout.dialog_new_old_user_selection, null);

        LinearLayout lnNewUser = dialogView.findViewById(R.id.lnr_newusers);
        LinearLayout lnExistingUser = dialogView.findViewById(R.id.lnr_ExistingUser);

        // Built once and captured only by the new-user listener. It is final so the anonymous
        // class can use it.
        final Intent goMemberLoadActivity = new Intent(this, MemberFormLoadActivity.class);

        lnNewUser.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goMemberLoadActivity.putExtra("FRGID", "01");
                goMemberLoadActivity.putExtra("USERTYPE", "0");
                goMemberLoadActivity.putExtra("USERID", "0");
                startActivity(goMemberLoadActivity);
                userTypeDialog.dismiss();
            }
        });

        lnExistingUser.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent searchIntent = new Intent(MainActivity.this, SearchActivity.class);
                searchIntent.putExtra("backResult", 100);
                // 420 must equal the requestCode checked in onActivityResult; if they differ, the
                // chosen id is never used. SearchActivity is started for a result, so its choice
                // comes back there.
                startActivityForResult(searchIntent, 420);
                userTypeDialog.dismiss();

            }
        });


        // Cancelable, so back or a tap outside closes the dialog without taking either path.
        userTypeDialog.setCancelable(true);
        userTypeDialog.setView(dialogView);
        userTypeDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This completes the "existing user" path of chooseUserType. It opens the same form as the
        // new-user path with FRGID "01", but with USERTYPE "1" and the id returned by
        // SearchActivity instead of "0"/"0".
        if (requestCode == 420 && resultCode == RESULT_OK) {

            // A fresh Intent, because the one built in chooseUserType exists only inside that
            // call.
            Intent goMemberLoadActivity = new Intent(this, MemberFormLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "01");
            goMemberLoadActivity.putExtra("USERTYPE", "1");
            goMemberLoadActivity.putExtra("USERID", data.getStringExtra("id"));
            startActivity(goMemberLoadActivity);


        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support library that the up navigation was handled.
        onBackPressed();
        return true;
    }


    /**
     * Shows a cancelable dialog with a blood-group spinner. The submit button passes the spinner's
     * selected text, trimmed, to submitRequest and closes the dialog at once, without waiting for
     * the server.
     */
    private void popupBloodRequestUI() {

        final AlertDialog popupBloodRequest = new AlertDialog.Builder(this).create();

        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_layout_for_blood_request, null);


        final Spinner bloodGroupSpnr = dialogView.findViewById(R.id.spnr_BloodGroup);

        Button btnSubmitRequest = dialogView.findViewById(R.id.btn_bloodRequest);

        btnSubmitRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String bloodGroup = bloodGroupSpnr.getSelectedItem().toString().trim();
                submitRequest(bloodGroup);
                popupBloodRequest.dismiss();


            }
        });


        popupBloodRequest.setCancelable(true);
        popupBloodRequest.setView(dialogView);
        popupBloodRequest.show();

    }

    private void submitRequest(String bloodGroup) {
        // A non-cancelable, indeterminate progress dialog. Both callbacks dismiss it, so it stays
        // up until the request completes or fails.
        final MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this).title(getResources().getString(R.string.loading)).content(getResources().getString(R.string.pleaseWait)).progress(true, 0).cancelable(false).show();
        // enqueue runs the call off the main thread, and Retrofit on Android delivers its
        // callbacks on the main thread, so they can show toasts directly. The user name and
        // category come from the session map and the blood group from the spinner.
        ApiUtils.getApiService("https://api.shop.example/").submitBloodRequest(appSessionManager.getUserDetails().get("UserName"), appSessionManager.getUserDetails().get("UserCategory"), bloodGroup).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {

                    // Whether "error" is 0 or not, the server's "error_report" text is what the
                    // user sees.
                    if (response.body().get("error").getAsInt() == 0)

                    {
                        Toast.makeText(MainActivity.this, response.body().get("error_report").getAsString(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainActivity.this, response.body().get("error_report").getAsString(), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    // A non-2xx status logs the code and shows a generic message.
                    Log.e("BLOODREQ", response.code() + "! Error");
                    Toast.makeText(MainActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
                // Covers both outcomes of a received response; onFailure dismisses the dialog
                // separately.
                dialog.dismiss();

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                dialog.dismiss();
                Toast.makeText(MainActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                Log.d("BLOODREQ", "onFailure: " + t.getMessage());
            }
        });


    }

    private void loadBloodListData() {

        // The dialog and its view are built before the request is sent, and the dialog is only
        // shown from the success callback.
        final AlertDialog popupBloodListRequest = new AlertDialog.Builder(this).create();

        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_layout_blood_request_list, null);
        final RecyclerView recyclerView = dialogView.findViewById(R.id.rv_bloodRequestList);


        // The adapter wraps the dataModel field itself, so a later clear and addAll plus
        // notifyDataSetChanged is enough to refresh it.
        bloodReqAdapter = new BloodRequestListAdapter(dataModel, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(bloodReqAdapter);


        ApiUtils.getApiService("https://api.shop.example/").bloodRequestList(appSessionManager.getUserDetails().get("UserName"), appSessionManager.getUserDetails().get("UserCategory")).enqueue(new Callback<BloodRequstDataModel>() {
            @Override
            public void onResponse(Call<BloodRequstDataModel> call, Response<BloodRequstDataModel> response) {
                if (response.isSuccessful()) {


                    // The dialog appears only when "error" is 0 and the list has at least one
                    // entry. An empty list leaves dataModel as it was and shows nothing.
                    if (response.body().getError() == 0) {
                        if (response.body().getBloodList().size() > 0) {
                            dataModel.clear();
                            dataModel.addAll(response.body().getBloodList());
                            // Notified after the refill so the adapter re-reads every row, and the
                            // dialog is shown only after that, already populated.
                            bloodReqAdapter.notifyDataSetChanged();
                            popupBloodListRequest.setCancelable(true);
                            popupBloodListRequest.setView(dialogView);
                            popupBloodListRequest.show();
                        }

                    } else {
                        popupBloodListRequest.dismiss();
                    }


                } else
                    // an unsuccessful response has no body
                    Log.d("BLOODREQLIST", "onFailure: " + response.code());
            }

            @Override
            public void onFailure(Call<BloodRequstDataModel> call, Throwable t) {
                // Network failures are only logged, and the user sees nothing.
                Log.d("BLOODREQLIST", "onFailure: " + t.getMessage());
            }
        });


    }

    /**
     * Same target and FRGID as tile 17. The public void signature with one View parameter is the
     * form that an android:onClick layout attribute calls.
     */
    public void worksView(View view) {
        Intent goMemberReportLoadActivity = new Intent(this, MemberReportLoadActivity.class);
        goMemberReportLoadActivity.putExtra("FRGID", "20");
        startActivity(goMemberReportLoadActivity);
    }

    /**
     * Same target and FRGID as tile 52, with the same View-parameter signature.
     */
    public void notice(View view) {
        Intent goMemberReportLoadActivity = new Intent(this, MemberReportLoadActivity.class);
        goMemberReportLoadActivity.putExtra("FRGID", "31");
        startActivity(goMemberReportLoadActivity);
    }

    /**
     * Same form and FRGID as tile 53, with the same View-parameter signature.
     */
    public void bloodReq(View view) {
        Intent goMemberFormLoadActivity = new Intent(this, MemberFormLoadActivity.class);
        goMemberFormLoadActivity.putExtra("FRGID", "32");
        startActivity(goMemberFormLoadActivity);
    }
}
