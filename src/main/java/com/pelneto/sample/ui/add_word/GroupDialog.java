/*
 * Full-screen dialog that lets the user pick a word group or create one. onCreate inflates the
 * layout and fills a three-column grid with every row of the catelog table, newest id first, each
 * carrying the number of favourite words in that group. Tapping a group passes it to
 * DialogMessageListener and dismisses the dialog. The add button opens a bottom sheet whose OK
 * button runs DownloadImage, which inserts the name when no group with that name exists and
 * reloads the grid a second later.
 */
package com.pelneto.sample.ui.add_word;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class GroupDialog extends Dialog {
	private Activity mActivity;
	private GroupAdapter adapter;
	private FlowLayout predicateLayout;

	private TextView tvCancel;
	private TextView tvPositive;
	private TextView tvTitle;
	private TextView tvSpell;
	private FloatingActionButton btnAdd;

	private RecyclerView rcDetail;

	private DialogMessageListener dialogMessageListener;

	public GroupDialog(@NonNull Activity mActivity, DialogMessageListener dialogMessageListener) {
		super(mActivity, R.style.CustomDialog);
		this.mActivity = mActivity;
		this.dialogMessageListener = dialogMessageListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setCancelable(false);
		setCanceledOnTouchOutside(true);
		View alert = inflater.inflate(R.layout.dialog_group, null);
		tvCancel = (TextView) alert.findViewById(R.id.tv_cancel);
		tvPositive = (TextView) alert.findViewById(R.id.tv_positive);
		tvTitle = (TextView) alert.findViewById(R.id.tv_title);
		tvSpell = (TextView) alert.findViewById(R.id.tv_spell);
		predicateLayout = alert.findViewById(R.id.flow_word);
		rcDetail = alert.findViewById(R.id.rcDetail);

		btnAdd = alert.findViewById(R.id.fab_add_new);
		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setupAddGroupDialog();
			}
		});

		// Window features must be requested before content is added, so this call comes before
		// addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		addContentView(alert, new WindowManager.LayoutParams(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN));
		setupRecyclerView();
	}

	/**
	 * Runs one extra count query per category row, so N groups cost N + 1 queries on the calling
	 * thread; the cursor is closed after the loop.
	 */
	private List<Category> getCategories() {
		List<Category> list = new ArrayList<>();
		String sql = "select * from catelog  order by id desc";

		Cursor cursor = Application.database.rawQuery(sql, null);

		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			int position = cursor.getInt(cursor.getColumnIndex("position"));
			int learn = cursor.getInt(cursor.getColumnIndex("learn"));

			Category model = new Category();
			model.id = id;
			model.name = name;
			model.position = position;
			model.learn = learn;
			model.count = countItem(id);
			list.add(model);
		}
		cursor.close();
		return list;
	}

	/**
	 * Counts rows by fetching them: for groupId 3 the query selects MyWord rows with favourite = 1
	 * and groupID = 3, and the cursor's row count is the result.
	 */
	private int countItem(int groupId) {
		String sql = "select * from  MyWord where favourite = " + 1 + " and groupID  = " + groupId;

		Cursor cursor = Application.database.rawQuery(sql, null);

		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	private void setupRecyclerView() {
		GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
		rcDetail.setLayoutManager(gridLayoutManager);
		// The listener returns the chosen group to the caller first and then closes the dialog.
		adapter = new GroupAdapter(mActivity, mActivity.getLayoutInflater(), new GroupAdapter.DrawerListener() {
			@Override
			public void categorySelected(Category category, int pos) {
				dialogMessageListener.returnCategory(category, pos);
				GroupDialog.this.dismiss();
			}
		});
		rcDetail.setAdapter(adapter);
		adapter.setDataSource(getCategories());
	}

	private View customAddGroupView;
	private BottomDialog bottomDialog = null;

	/**
	 * Each tap on the add button inflates a new sheet and replaces bottomDialog, so the cancel and
	 * OK handlers act on the most recently shown sheet.
	 */
	private void setupAddGroupDialog() {
		LayoutInflater inflater =
			(LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		customAddGroupView = inflater.inflate(R.layout.bottomdialog_add_group_layout, null);
		TextView tvName = customAddGroupView.findViewById(R.id.et_group);
		Button btnCancel = customAddGroupView.findViewById(R.id.btnCancel);
		Button btnOk = customAddGroupView.findViewById(R.id.btnOK);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomDialog != null)
					bottomDialog.dismiss();
			}
		});
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = tvName.getText().toString();
				// An empty name is ignored without feedback; a name made only of spaces is not
				// empty and is passed on.
				if (!name.isEmpty()) {
					insertCategory(name);
				}
			}
		});
		// Simulate a tap on the name field so it takes focus
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Down and up share one timestamp at point (0, 0) of the field; the 500 ms delay
				// means the runnable runs after show() below has returned.
				long downT = SystemClock.uptimeMillis();
				long eventT = SystemClock.uptimeMillis();
				int x = 0;
				int y = 0;
				MotionEvent motionEvent = MotionEvent.obtain(downT, eventT, MotionEvent.ACTION_DOWN, x, y, 0);
				tvName.dispatchTouchEvent(motionEvent);
				motionEvent = MotionEvent.obtain(downT, eventT, MotionEvent.ACTION_UP, x + 0, y + 0, 0);
				tvName.dispatchTouchEvent(motionEvent);
			}
		}, 500);
		bottomDialog = new BottomDialog.Builder(mActivity)
			.setCustomView(customAddGroupView)
			.show();
	}

	private void insertCategory(final String name) {
		new DownloadImage(name).execute();
	}

	/**
	 * The background step returns an empty string and does nothing else, so all the work happens
	 * in onPostExecute on the main thread, using the name from the constructor.
	 */
	class DownloadImage extends AsyncTask<String, String, String> {
		String name;

		DownloadImage(String name) {
			this.name = name;
		}

		@Override
		protected String doInBackground(String... links) {
			return "";
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			final Category category = new Category();
			category.name = name;
			category.image = s;
			// Duplicate names are rejected by a name lookup before inserting: the user sees a
			// toast and the sheet stays open for another name.
			if (!DatabaseHelper.checkCategoryExist(category.name)) {
				ContentValues cv = new ContentValues();
				cv.put("name", category.name);
				cv.put("image", category.image);
				cv.put("learn", 1);
				// insert returns -1 on failure; only a real row schedules the refresh, but the
				// sheet closes either way.
				long rowId = Application.database.insert("catelog", null, cv);
				if (rowId != -1) {
					// After one second the new category is appended and then the whole list is
					// reloaded from the database, which also supplies the new row's id and count.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							adapter.appendItem(category);
							adapter.setDataSource(getCategories());
						}
					}, 1000);
				}
				bottomDialog.dismiss();
			} else {
				Toast.makeText(mActivity, R.string.str_group_exist, Toast.LENGTH_LONG).show();
			}
		}


	}

	/**
	 * Receives the picked group and its adapter position.
	 */
	public interface DialogMessageListener {
		void returnCategory(Category category, int pos);
	}
}
