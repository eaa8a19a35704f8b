/*
 * Runs the on-screen phone keypad. Key presses append characters to a non-editable field, and Call
 * places a call with the entered number. Before any listener runs, onCreate reads saved settings
 * from SharedPreferences: the background (a built-in resource or a gallery image path), the keypad
 * style index, and whether keys play a click sound. The style index picks one of eight drawable
 * sets for every key. The screen ends with the same three-way native banner ad choice used by the
 * other activities.
 */
package com.custom.photophonedialer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.custom.photophonedialer.R;
import com.custom.photophonedialer.adapter.Sharedpref;
import com.custom.photophonedialer.model.AppDetail;
import com.custom.photophonedialer.utils.AdsUtils;
import com.google.android.ads.nativetemplates.TemplateView;

public class DialActivity extends AppCompatActivity {
    RelativeLayout AdmobBannerAds;
    LinearLayout linerBannerAds;
    TemplateView admobtemplateView;
    private RelativeLayout startBannerAds;


    FrameLayout MainContainer;
    EditText editText;
    /**
     * Used only by the Call button, to save the entered number under "number" and read it back.
     */
    public Sharedpref appPreferences;
    RelativeLayout
            btnCall,btn0,btn1,btn2,
            btn3,btn4,btn5,btn6,btn7,btn8,btn9
            ,btnStar,btnHash;
    Button btnClear;
    LinearLayout linearLayout;
    MediaPlayer mediaPlayer;
    /**
     * Static, so it is shared by every instance of this activity. btnSwitchLoad reloads it from
     * storage on each onCreate, so the last created instance decides whether keys click.
     */
    static boolean state ;
    String picturePath;
    /**
     * savePosition is the "value_bg" index into DefaultBGActivity.imageID. key_position is the
     * "value_btn" keypad style, from 0 to 7.
     */
    int savePosition,key_position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial);

        appPreferences = new Sharedpref(DialActivity.this);

        editText = findViewById(R.id.textDigit);
        // With no input type, the soft keyboard stays hidden, so characters only enter through the
        // keypad buttons and the Clear button.
        editText.setInputType(InputType.TYPE_NULL);
        btn0 = findViewById(R.id.btn0);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        btn7 = findViewById(R.id.btn7);
        btn8 = findViewById(R.id.btn8);
        btn9 = findViewById(R.id.btn9);
        btnStar = findViewById(R.id.btnStar);
        btnHash = findViewById(R.id.btnHash);
        btnClear = findViewById(R.id.btnClear);
        btnCall  = findViewById(R.id.btnCall);
        linearLayout = findViewById(R.id.lin2);
        // One player is created from R.raw.buttonclick and reused for every key press, then
        // released in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.buttonclick);

        // All three loaders need linearLayout and the SharedPreferences files. btnKeysLoad must
        // also finish before the key_position style chain below reads the index.
        selectBackground();
        btnKeysLoad();
        btnSwitchLoad();

        btnClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletes only the last character. For example, "1234" becomes "123", and an empty
                // field is left unchanged.
                int length = editText.getText().length();
                if (length > 0){
                    editText.getText().delete(length-1,length);
                }

            }
        });

        // Every digit, * and # listener follows the same pattern: append its one character, then
        // play the shared click sound only when state is true.
        btn0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.append("0");

                // Calling start() on the single shared player while it is still playing does not
                // layer a second click.
                if (state){
                        mediaPlayer.start();
                    }
                }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.append("1");

                if (state){
                    mediaPlayer.start();
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.append("2");
                if (state){
                    mediaPlayer.start();
                }
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.append("3");
                if (state){
                    mediaPlayer.start();
                }
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.append("4");
                if (state){
                    mediaPlayer.start();
                }
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.append("5");
                if (state){
                    mediaPlayer.start();
                }
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.append("6");
                if (state){
                    mediaPlayer.start();
                }
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.append("7");
                if (state){
                    mediaPlayer.start();
                }
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.append("8");
                if (state){
                    mediaPlayer.start();
                }
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.append("9");
                if (state){
                    mediaPlayer.start();
                }
            }
        });

        btnHash.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.append("#");
                if (state){
                    mediaPlayer.start();
                }
            }
        });

        btnStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.append("*");
                if (state){
                    mediaPlayer.start();
                }
            }
        });

        // ACTION_CALL starts the call directly, without showing the system dialer first. The
        // platform requires the CALL_PHONE permission to have been granted before this.
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The number is saved first and read back to build the tel: URI, so the number
                // dialled is whatever Sharedpref returns for "number". It is encoded so that a "#"
                // stays part of the number.
                appPreferences.setStringPrefs("number",editText.getText().toString().trim());
                intent.setData(Uri.parse("tel:" + Uri.encode(appPreferences.getStringPrefs("number"))));
                startActivity(intent);
            }
        });


        Log.e("TAG", "onCreate:--> "+key_position );
        // Maps key_position 0 to 7 onto drawables b1 to b8, with the matching bN_call drawable for
        // the Call button. For example, a saved "value_btn" of 3 gives b4 and b4_call. Any other
        // value leaves the layout's own key backgrounds. btnClear is never restyled.
        if (key_position == 0){
            btn1.setBackgroundResource(R.drawable.b1);
            btn2.setBackgroundResource(R.drawable.b1);
            btn3.setBackgroundResource(R.drawable.b1);
            btn4.setBackgroundResource(R.drawable.b1);
            btn5.setBackgroundResource(R.drawable.b1);
            btn6.setBackgroundResource(R.drawable.b1);
            btn7.setBackgroundResource(R.drawable.b1);
            btn8.setBackgroundResource(R.drawable.b1);
            btn9.setBackgroundResource(R.drawable.b1);
            btn0.setBackgroundResource(R.drawable.b1);
            btnHash.setBackgroundResource(R.drawable.b1);
            btnStar.setBackgroundResource(R.drawable.b1);
            btnCall.setBackgroundResource(R.drawable.b1_call);
        }else if (key_position == 1){
            btn1.setBackgroundResource(R.drawable.b2);
            btn2.setBackgroundResource(R.drawable.b2);
            btn3.setBackgroundResource(R.drawable.b2);
            btn4.setBackgroundResource(R.drawable.b2);
            btn5.setBackgroundResource(R.drawable.b2);
            btn6.setBackgroundResource(R.drawable.b2);
            btn7.setBackgroundResource(R.drawable.b2);
            btn8.setBackgroundResource(R.drawable.b2);
            btn9.setBackgroundResource(R.drawable.b2);
            btn0.setBackgroundResource(R.drawable.b2);
            btnHash.setBackgroundResource(R.drawable.b2);
            btnStar.setBackgroundResource(R.drawable.b2);
            btnCall.setBackgroundResource(R.drawable.b2_call);
        }else if (key_position == 2){
            btn1.setBackgroundResource(R.drawable.b3);
            btn2.setBackgroundResource(R.drawable.b3);
            btn3.setBackgroundResource(R.drawable.b3);
            btn4.setBackgroundResource(R.drawable.b3);
            btn5.setBackgroundResource(R.drawable.b3);
            btn6.setBackgroundResource(R.drawable.b3);
            btn7.setBackgroundResource(R.drawable.b3);
            btn8.setBackgroundResource(R.drawable.b3);
            btn9.setBackgroundResource(R.drawable.b3);
            btn0.setBackgroundResource(R.drawable.b3);
            btnHash.setBackgroundResource(R.drawable.b3);
            btnStar.setBackgroundResource(R.drawable.b3);
            btnCall.setBackgroundResource(R.drawable.b3_call);
        }else if (key_position == 3){
            btn1.setBackgroundResource(R.drawable.b4);
            btn2.setBackgroundResource(R.drawable.b4);
            btn3.setBackgroundResource(R.drawable.b4);
            btn4.setBackgroundResource(R.drawable.b4);
            btn5.setBackgroundResource(R.drawable.b4);
            btn6.setBackgroundResource(R.drawable.b4);
            btn7.setBackgroundResource(R.drawable.b4);
            btn8.setBackgroundResource(R.drawable.b4);
            btn9.setBackgroundResource(R.drawable.b4);
            btn0.setBackgroundResource(R.drawable.b4);
            btnHash.setBackgroundResource(R.drawable.b4);
            btnStar.setBackgroundResource(R.drawable.b4);
            btnCall.setBackgroundResource(R.drawable.b4_call);
        }else if (key_position == 4){
            btn1.setBackgroundResource(R.drawable.b5);
            btn2.setBackgroundResource(R.drawable.b5);
            btn3.setBackgroundResource(R.drawable.b5);
            btn4.setBackgroundResource(R.drawable.b5);
            btn5.setBackgroundResource(R.drawable.b5);
            btn6.setBackgroundResource(R.drawable.b5);
            btn7.setBackgroundResource(R.drawable.b5);
            btn8.setBackgroundResource(R.drawable.b5);
            btn9.setBackgroundResource(R.drawable.b5);
            btn0.setBackgroundResource(R.drawable.b5);
            btnHash.setBackgroundResource(R.drawable.b5);
            btnStar.setBackgroundResource(R.drawable.b5);
            btnCall.setBackgroundResource(R.drawable.b5_call);
        }else if (key_position == 5){
            btn1.setBackgroundResource(R.drawable.b6);
            btn2.setBackgroundResource(R.drawable.b6);
            btn3.setBackgroundResource(R.drawable.b6);
            btn4.setBackgroundResource(R.drawable.b6);
            btn5.setBackgroundResource(R.drawable.b6);
            btn6.setBackgroundResource(R.drawable.b6);
            btn7.setBackgroundResource(R.drawable.b6);
            btn8.setBackgroundResource(R.drawable.b6);
            btn9.setBackgroundResource(R.drawable.b6);
            btn0.setBackgroundResource(R.drawable.b6);
            btnHash.setBackgroundResource(R.drawable.b6);
            btnStar.setBackgroundResource(R.drawable.b6);
            btnCall.setBackgroundResource(R.drawable.b6_call);
        }else if (key_position == 6){
            btn1.setBackgroundResource(R.drawable.b7);
            btn2.setBackgroundResource(R.drawable.b7);
            btn3.setBackgroundResource(R.drawable.b7);
            btn4.setBackgroundResource(R.drawable.b7);
            btn5.setBackgroundResource(R.drawable.b7);
            btn6.setBackgroundResource(R.drawable.b7);
            btn7.setBackgroundResource(R.drawable.b7);
            btn8.setBackgroundResource(R.drawable.b7);
            btn9.setBackgroundResource(R.drawable.b7);
            btn0.setBackgroundResource(R.drawable.b7);
            btnHash.setBackgroundResource(R.drawable.b7);
            btnStar.setBackgroundResource(R.drawable.b7);
            btnCall.setBackgroundResource(R.drawable.b7_call);
        }else if (key_position == 7){
            btn1.setBackgroundResource(R.drawable.b8);
            btn2.setBackgroundResource(R.drawable.b8);
            btn3.setBackgroundResource(R.drawable.b8);
            btn4.setBackgroundResource(R.drawable.b8);
            btn5.setBackgroundResource(R.drawable.b8);
            btn6.setBackgroundResource(R.drawable.b8);
            btn7.setBackgroundResource(R.drawable.b8);
            btn8.setBackgroundResource(R.drawable.b8);
            btn9.setBackgroundResource(R.drawable.b8);
            btn0.setBackgroundResource(R.drawable.b8);
            btnHash.setBackgroundResource(R.drawable.b8);
            btnStar.setBackgroundResource(R.drawable.b8);
            btnCall.setBackgroundResource(R.drawable.b8_call);
        }

        linerBannerAds = findViewById(R.id.linerBannerAds);
        AdmobBannerAds = findViewById(R.id.AdmobBannerAds);
        startBannerAds = findViewById(R.id.startBannerAds);
        admobtemplateView = findViewById(R.id.admobtemplateView);

        // Runs after all keypad setup, so the ad containers are looked up and filled last. The
        // strings match exactly, and an unknown value shows no ad.
        if (AppDetail.check_ad_native_banner.equals("fb")){
            AdsUtils.nativeBannerAds(DialActivity.this, linerBannerAds);
        } else if (AppDetail.check_ad_native_banner.equals("admob")){
            AdsUtils.AdmobNativeTemplate(DialActivity.this, admobtemplateView,AdmobBannerAds);
        }else if (AppDetail.check_ad_native_banner.equals("startup")){
            startBannerAds.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reads from the "SharedPref" file, unlike the key style and background, which come from
     * "sharedPrefs". Whatever writes "value_switch" must use this exact file name, or the sound
     * stays off by default.
     */
    private void btnSwitchLoad() {
        SharedPreferences recordSP = getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
        state =  recordSP.getBoolean("value_switch", false);
    }

    /**
     * Defaults to 0, so a keypad with no saved style uses the b1 set.
     */
    private void btnKeysLoad() {
        SharedPreferences recordSP = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        key_position = recordSP.getInt("value_btn",0);
    }


    /**
     * The "type" key picks the source of the background. With no saved type, the default ""
     * matches neither branch, and linearLayout keeps its layout background.
     */
    private void selectBackground() {
        SharedPreferences shared = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        String type = shared.getString("type", "");

        if (type.equals("background")) {
            bgFromDefault();
            Log.e("Trace Default", type);
        } else if (type.equals("gallery")) {
            bgFromGallery();
            Log.e("Trace Gallery", type);
        }
    }

    private void bgFromDefault() {
        SharedPreferences shared = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        savePosition = shared.getInt("value_bg",0);
        // The stored position is used directly as an array index, so it must be between 0 and 7 to
        // stay within imageID.
        linearLayout.setBackgroundResource(DefaultBGActivity.imageID[savePosition]);
    }
    private void bgFromGallery() {
        SharedPreferences shared = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        picturePath = shared.getString("path","");

        // Decodes the full image at the saved path. BitmapFactory.decodeFile returns null when the
        // path is empty or the file can't be read or decoded.
        Bitmap myImg = BitmapFactory.decodeFile(picturePath);
        linearLayout.setBackground( new BitmapDrawable(myImg));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null when the sound can't be prepared.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Calls the superclass back handling directly, so the onBackPressed override below, with its
     * finish() call, is bypassed.
     */
    public void backbtn(View view) {
        super.onBackPressed();
    }

    /**
     * Any back press ends the screen. finish() is called after the superclass handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
