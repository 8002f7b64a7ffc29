/*
 * Fragment for publishing an errand. The user fills in two addresses, a price and a description
 * and picks a type from a spinner; the add button then writes one row with a fixed published state
 * and Login.account into the issue table. It also holds TTAdSdk reward-video helpers.
 * loadRewardVideoAd creates the listeners and requests an ad, and the load callbacks store it in
 * mTTRewardVideoAd. showRewardVideoAd plays it only once it is stored, and onDestroyView releases
 * it.
 */
package com.example.errandapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class Layout2 extends Fragment implements View.OnClickListener {

    private View layoutView;
    private Context context;

    Registered.MyHelper myHelper;

    private static final String TAG = "OneActivity";

    /**
     * Passed as the code id of the AdSlot built in loadRewardVideoAd.
     */
    public String mMediaId = "YOUR_REWARD_CODE_ID";

    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * Null until a load or cache callback stores the ad; showRewardVideoAd and onDestroyView both
     * check for null.
     */
    private TTRewardVideoAd  mTTRewardVideoAd;

    Spinner spinner;
    EditText fromAddress;
    EditText toAddress;
    EditText price;
    EditText description;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.layout2, container, false);
        context = layoutView.getContext();

        myHelper = new Registered.MyHelper(context);
        fromAddress = layoutView.findViewById(R.id.et1);
        toAddress = layoutView.findViewById(R.id.et2);
        price = layoutView.findViewById(R.id.et3);
        description = layoutView.findViewById(R.id.et5);

        spinner = layoutView.findViewById(R.id.spinner1);
        // The spinner lists the spinnername string array resource; its entry texts decide the
        // function value written on publish.
        String[] arr = getResources().getStringArray(R.array.spinnername);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item, arr);
        spinner.setAdapter(adapter);



        //发布任务的按键
        layoutView.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are stored exactly as typed, including empty text. Price is saved as the
                // entered string, not parsed to a number. The database is opened per click and
                // closed right after the insert.
                SQLiteDatabase db = myHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("adderss1", fromAddress.getText().toString());
                values.put("adderss2", toAddress.getText().toString());
                values.put("price", price.getText().toString());
                // Maps the spinner text to a code: the first literal gives 0, the second gives 1,
                // and any other entry gives 2. A new spinner entry without its own branch here is
                // therefore stored as 2.
                if(spinner.getSelectedItem().toString().equals("帮送"))
                    values.put("function", 0);
                else if(spinner.getSelectedItem().toString().equals("帮买"))
                    values.put("function", 1);
                else
                    values.put("function", 2);
                values.put("type", description.getText().toString());
                values.put("state", "已发布");
                // Login.account is the static filled in by Login, either at sign-in or from saved
                // preferences on start.
                values.put("account", Login.account);
                db.insert("issue",null,values);

                db.close();
                Toast.makeText(context, "已成功发布",Toast.LENGTH_SHORT).show();
            }
        });

        return layoutView;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void loadRewardVideoAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(1)
                .build();
        // Uses the host activity from getActivity(), which is null while the fragment is detached.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        // initListeners must come first. It creates mRewardVideoListener, which would otherwise
        // still be null when passed below. It also creates the interaction listener that
        // showRewardVideoAd attaches.
        initListeners();
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    private void showRewardVideoAd() {
        // Only the load callbacks set the ad, so calling show before a load has delivered one just
        // logs and returns.
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener is attached before showing so that show, click, close,
        // completion and reward events reach it.
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(getActivity());
    }

    private void initListeners() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only logs, leaving mTTRewardVideoAd as it was.
                Log.i(TAG, "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.i(TAG, "reward load success");
                mTTRewardVideoAd = ttRewardVideoAd;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i(TAG, "reward cached success 2");
                mTTRewardVideoAd = ttRewardVideoAd;
            }
        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Reward verification and arrival are only logged; no balance or record is updated
                // here.
                Log.i(TAG, "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i(TAG, "reward onRewardArrived");
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "reward onSkippedVideo");
            }

        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the mediation resources of a loaded ad when the view is torn down. The two
        // checks cover the cases where no ad has loaded and where the mediation manager is null.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }
}
