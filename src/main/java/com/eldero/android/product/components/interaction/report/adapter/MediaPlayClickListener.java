package com.eldero.android.product.components.interaction.report.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.eldero.android.product.components.interaction.report.feedback.ReportDetail;

/**
 * Same handling as MediaClickListener, attached to the video marker, except that a video comes
 * first. The item is read by stored position when the click happens.
 */
class MediaPlayClickListener implements android.view.View.OnClickListener {
	final ReportListAdapter adapter;
	private final int position;

	MediaPlayClickListener(ReportListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// On the video marker a video comes first; the audio plays only for an item without one.
		if ("".equals(((ReportDetail) adapter.items.get(position)).getVideoPath())
				&& !"".equals(((ReportDetail) adapter.items
				.get(position)).getAudioPath())) {
			Intent intent=new Intent(Intent.ACTION_VIEW); 		
			intent.setDataAndType(Uri.parse(((ReportDetail) adapter.items
					.get(position)).getAudioPath()), "audio/MP3"); 
			adapter.activity.startActivity(intent); 
		}else if(!"".equals(((ReportDetail) adapter.items
				.get(position)).getVideoPath())){
			Intent intent = new Intent();   
	        intent.setAction(android.content.Intent.ACTION_VIEW);
	        intent.setDataAndType(Uri.parse(((ReportDetail) adapter.items
					.get(position)).getVideoPath()), "video/mp4"); 
	       adapter. activity.startActivity(intent);
		}
	}

}
