/*
 * Shows a dialog describing a task's source. show() casts the item to SourceItem, sizes the window
 * to the screen, and fills a title and an HTML body built from the source type and the escaped
 * source name. An empty source name is replaced by the text_data_xml string. resizeWindow applies
 * the sizing again after show() has stored the context and dialog.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.workpersonal.detail.SourceItem;

public class TaskDetailItemDialog {
	
  public Dialog dialog;
  public String dataXml;
  public Context context;
	


  public TaskDetailItemDialog() {
    super();
  }
  /**
   * Must be called after show(), since it reads the stored context before checking the dialog. In
   * portrait it uses 60% height where show() uses 50%, so a resize makes a portrait dialog taller.
   */
  public void resizeWindow() {
	    DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
	    if(dialog != null){
	      if(displaymetrics.widthPixels < displaymetrics.heightPixels)
	      {
	        dialog.getWindow().setLayout(displaymetrics.widthPixels*90/100, displaymetrics.heightPixels*60/100);
	      }
	      else
	      {

	        dialog.getWindow().setLayout(displaymetrics.widthPixels*50/100, displaymetrics.heightPixels*90/100);
	      }
	    }
	  }

  @SuppressWarnings("deprecation")
  public void show(Context context, Object item) {
	  
    this.context = context;
    dataXml = context.getResources().getString(R.string.text_data_xml);
    // The item must be a SourceItem, or the cast throws ClassCastException.
    SourceItem resItem = (SourceItem) item;
    DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
    int screenWidth = displaymetrics.widthPixels;
    int screenHeight = displaymetrics.heightPixels;
    dialog = new Dialog(context, R.style.MyDialogTheme);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    LayoutInflater inflater =  LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.layout_dialog_detail_item_task, null);
    dialog.setContentView(view);
    dialog.setCancelable(true);
    dialog.getWindow().setGravity(Gravity.CENTER);
    
    // Portrait takes 90% of the width and 50% of the height, landscape 50% by 90%. For example,
    // 1080x1920 gives 972x960.
    if(screenWidth < screenHeight)
    {
      dialog.getWindow().setLayout(screenWidth*90/100, screenHeight*50/100);
    }
    else
    {

      dialog.getWindow().setLayout(screenWidth*50/100, screenHeight*90/100);
    }
    TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_task_item_title);
    tvTitle.setTypeface(null, Typeface.NORMAL);
    tvTitle.setText(context.getResources().getString(R.string.task_persion_title_detail_source));
    String stype = resItem.getSourceTypeName();
    String sname = resItem.getSourceName();
    // An empty name is replaced by the text_data_xml string so the body still has text in that
    // place.
    if(sname.length() == 0){
      sname = dataXml;
    }
    // Only the name is escaped before Html.fromHtml renders the text; the type name goes in as it
    // is.
    String tmp = context.getResources().getString(R.string.str_task_persion_content_other_source, stype, AppUtils2.escapeHtmlContent(sname));
    TextView tvStr = (TextView) view.findViewById(R.id.tv_str_detail_item_task);
    tvStr.setTypeface(null, Typeface.NORMAL);
    tvStr.setText( Html.fromHtml( tmp ) );
    
    dialog.show();
  }
}
