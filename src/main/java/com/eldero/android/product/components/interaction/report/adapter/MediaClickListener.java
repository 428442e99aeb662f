package com.eldero.android.product.components.interaction.report.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.eldero.android.product.components.interaction.report.feedback.ReportDetail;

/**
 * Opens a row's media in an external app. The item is looked up by the stored position when the
 * click happens.
 */
class MediaClickListener implements android.view.View.OnClickListener {
	final ReportListAdapter adapter;
	private final int position;

	MediaClickListener(ReportListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Audio is checked first, so an item with both an audio path and a video path opens
		// the audio. With neither, the click does nothing.
		if (!"".equals(((ReportDetail) adapter.items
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
