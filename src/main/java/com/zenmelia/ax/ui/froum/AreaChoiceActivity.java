package com.zenmelia.ax.ui.froum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.zenmelia.R;

/**
 * Picks the area whose threads a board shows. The areas are the list ax_area_names; an area's
 * id is its place in that list (0 = all areas). Extra "areaid" marks the area chosen now; the
 * choice goes back with result code 1000 and extras "areaid" and "areaname".
 */
public class AreaChoiceActivity extends BaseActivity {

    /**
     * This is not RESULT_OK, so callers must check for 1000. Leaving by the back arrow sets no
     * result, and the caller gets RESULT_CANCELED.
     */
    public static final int RESULT_AREA = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ax_activity_area_choice);
        setTitle2("选择地区");
        findViewById(R.id.iv_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivityTopToBottom();
            }
        });

        final String[] areas = getResources().getStringArray(R.array.ax_area_names);
        ListView listView = (ListView) findViewById(R.id.lv_pulltorefresh);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, areas));
        // An id outside the list, negative or too large, leaves nothing checked instead of
        // throwing.
        int areaid = getIntent().getIntExtra("areaid", 0);
        if (areaid >= 0 && areaid < areas.length) {
            listView.setItemChecked(areaid, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The position is the area id only because the adapter shows the array in its own
                // order. Reordering ax_area_names changes what stored ids mean.
                data.putExtra("areaid", position);
                data.putExtra("areaname", areas[position]);
                setResult(RESULT_AREA, data);
                finishActivityTopToBottom();
            }
        });
    }
}
