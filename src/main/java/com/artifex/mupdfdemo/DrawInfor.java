package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public class DrawInfor {
	public static Bitmap bm;
	/**
	 * Static shared state: every user of this class reads and writes the same pen settings, lists
	 * and page, so changing one changes it for all.
	 */
	public static ArrayList arrNoteChangePoss; // luu note thay doi vi tri de ve lai
	public static ArrayList mDrawing; // luu draw item
	public static int current_page = 0; // trang hien tai
	public static Path path; // luu path de ve
	public static int DRAW_COLOR = Color.BLUE; // color mac dinh cua but la blue
	public static float PEN_SIZE = 0.5f; // stroke-width (muc do net mac dinh)
	public static int TYPE_DRAW = 0; // loai ban ve hien tai
	public static boolean isZoom = true;

	/**
	 * The TYPE_ constants are the values TYPE_DRAW takes; TYPE_DRAW starts at 0, which is
	 * TYPE_PEN.
	 */
	public static final int TYPE_PEN = 0; // ve bang but
	public static final int TYPE_PEN_NOTE = 1; // ve voi note
	public static final int TYPE_MASK = 2; // ve vung hinh chu nhat
	public static final int TYPE_MASK_NOTE = 3; // ve de tao note
	public static final int TYPE_NOTE = 4; // ve note
	public static final int TYPE_ERASER = 5; // tay

	/**
	 * Kept as an int flag rather than boolean: 1 means drawn, 0 means not drawn.
	 */
	public static int isDraw = 0; // co ban ve thay doi, dung de biet luu hay khong, 1: ve , 0:khong ve
	public static boolean isSignPage = true; // dung de bt lat trang ky, true :ky, false: giam ky
	public static boolean isSave = true;// co dong ng dung hay co can luu -> bien chi de virtual, ko dung

	Context context;

	/**
	 * Unlike the static fields above, paint and opacity belong to each instance.
	 */
	public Paint paint;
	public int opacity;

	public static String LOAD_LIST_NOTE_NEW ="LoadListNoteNew";
	public static String RETURN_CREATE_NOTE ="ReturnCreatenote";
	public static String CREATE_NOTE  ="CreateNote";
	public static String UPDATE_NOTE ="UpdateNote";
	public static String CLICK_NOTE  ="ClickNote";
	public static String LINE_COLOR   = "#80ffff00";

}
