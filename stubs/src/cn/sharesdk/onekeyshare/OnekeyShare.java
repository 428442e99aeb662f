/*
 * Plain stand-in for the ShareSDK one-key share panel (a social service), not the SDK. show()
 * posts nothing anywhere: it shows a toast with the text and link that would be shared.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
	private String text;
	private String url;

	/** There is no client app to hand over to, so single sign-on is always off. */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setAddress(String address) {
	}

	public void setSilent(boolean silent) {
	}

	public void show(Context context) {
		Toast.makeText(context, "分享：" + text + " " + url, Toast.LENGTH_SHORT).show();
	}
}
