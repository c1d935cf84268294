/*
 * Serves as the launch screen: it sets up an ad SDK, fixes a landscape layout with no title bar,
 * and copies the bundled xmvsf.zip from assets into a roms folder on external storage. SD and PZ
 * are set first because both copy methods build their paths from them. The large copy runs on a
 * worker thread behind a progress dialog. When it finishes, the handler sets CanLoginFlag, which
 * the start button checks before opening Main.
 */
package com.brarirel.xmvsf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.mobile.app.main.GEInstance;
import com.brarirel.activity.Main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Login extends Activity {
	private GEInstance geInstance;
	private ProgressDialog pd;
	public static String SD;
	public static String PZ;
	/**
	 * True once the archive already existed or the worker thread reported success; read on the UI
	 * thread by onVipButtonClicked.
	 */
	private boolean CanLoginFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化GEInstance
		geInstance = GEInstance.getInstance();
		String key = "YOUR_GE_APP_KEY";
		String channel = "木蚂蚁";
		geInstance.initialize(this, key, channel);

		geInstance.loadGEPop();// 提前加载弹出广告
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.setContentView(R.layout.login);
		SD = Environment.getExternalStorageDirectory().getAbsolutePath();
		PZ = this.getPackageName();
		try {
			// The empty name only makes sure the roms directory exists. It must run before
			// copyBigRomData, whose createNewFile needs that directory.
			copybios("");// 拷贝BIOS文件
			copyBigRomData("xmvsf.zip");
		} catch (IOException e) {// 找不到文件，程序不完整
			Toast.makeText(this, "程序初始化错误,请重新安装！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Created during field initialization on the UI thread, so handleMessage runs there; that is
	 * why the dialog is dismissed and the flag set here rather than on the worker thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			pd.dismiss();
			CanLoginFlag = true;

		}

	};

	private void copyBigRomData(final String xfileName) throws IOException {
		final String outromName = SD + "/" + PZ + "/roms/" + xfileName;
		final File romdata = new File(outromName);
		// An existing file is taken as ready, with no size or content check.
		if (romdata.exists()) {
			CanLoginFlag = true;
		} else {
			pd = new ProgressDialog(this);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setTitle("正在准备首次运行，请稍后!");
			pd.show();

			new Thread(new Runnable() {
				public void run() {

					try {
						romdata.createNewFile();

						InputStream myInput;
						myInput = getAssets().open(xfileName);
						OutputStream myOutput = new FileOutputStream(romdata);
						byte[] buffer = new byte[1024];
						int length = 0;
						float count = 0;
						// available() serves as the total length; e.g. 512 KB copied of 2048 KB
						// gives percent 25.
						long total = myInput.available();
						int progress = 0;// 当前进度
						while ((length = myInput.read(buffer)) > 0) {
							count += length;
							myOutput.write(buffer, 0, length);
							float percent = count / total * 100;
							// Updates the dialog only when the whole-number percent changes, not
							// after every 1 KB chunk.
							if (progress != (int) percent) {
								pd.setProgress((int) percent);
								progress = (int) percent;
							}

						}
						myOutput.flush();
						myOutput.close();
						myInput.close();
						// Only the arrival of the message matters; its what-code is not read.
						handler.sendEmptyMessage(0);

					} catch (IOException e) {
						// A partial archive would pass as ready on the next start; the dialog may be dismissed from any thread.
						romdata.delete();
						pd.dismiss();
						e.printStackTrace();
					}

				}
			}).start();

		}

	};

	private void copybios(String biosname) throws IOException {

		String outputDirectory = SD + "/" + PZ + "/roms/";
		File file = new File(outputDirectory);

		if (!file.exists()) {
			file.mkdirs();
		}

		final String outbiosName = outputDirectory + biosname;
		File biosfile = new File(outbiosName);
		// The "" passed from onCreate is the same interned literal, so that call skips the copy
		// and only the directory step above takes effect.
		if (!biosfile.exists() && biosname != "") {
			biosfile.createNewFile();
			InputStream myInput;
			myInput = this.getAssets().open(biosname);
			OutputStream myOutput = new FileOutputStream(outbiosName);
			byte[] buffer = new byte[1024];
			int length = 0;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
			myOutput.close();
			myInput.close();
		}

	}

	public void onVipButtonClicked(View view) {
		if (CanLoginFlag) {
			Intent intent = new Intent(this, Main.class);
			startActivity(intent);
		} else {
			Toast.makeText(this, "正在读取资源请稍后！", Toast.LENGTH_LONG).show();
		}

	}

	public void onShowActionClicked(View view) {
		ShowHelp(false);

	}

	/**
	 * Both help buttons share this method and differ only in the boolean sent as the "isGuide"
	 * extra.
	 */
	public void ShowHelp(Boolean isGuide) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isGuide", isGuide);
		Intent intent = new Intent(this, help.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public void onShowGuideClicked(View view) {
		ShowHelp(true);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	public void onBTButtonClicked(View view) {
		geInstance.loadListAd();
		geInstance.setListSkin("blue");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
