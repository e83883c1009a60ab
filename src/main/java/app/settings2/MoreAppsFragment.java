/*
 * Lists promoted apps: onViewCreated parses AppUtils.promoApps into AppItem entries and binds them
 * to the list through AppAdapter. It reads its views from rootView, which onCreateView must assign
 * first.
 */
package app.settings2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import app.adapter.AppAdapter;
import app.model.AppItem;
import sa.AppUtils;

import com.quanedor.dragon.R;

public class MoreAppsFragment extends BaseFragment {

    /**
     * onViewCreated appends to this list and never clears it, so every run of it adds the entries again.
     */
    public final ArrayList<AppItem> apps = new ArrayList<>();

    public ListView listView;

    public MoreAppsFragment() {
        super();
    }

    public MoreAppsFragment(Context context) {
        this.context = context;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more_apps, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Aliases the field because the local array named apps below shadows it.
        final ArrayList<AppItem> alv = apps;
        listView = (ListView) rootView.findViewById(R.id.listView1);
        try {
            final String content = AppUtils.promoApps;
            // Entries are separated by "<>" and fields by "-". For example, "Name-icon-pkg" yields
            // name Name, bitmap icon and link pkg. An entry with fewer than three pieces is
            // skipped, and any pieces after the third are ignored.
            final String[] apps = content.split("<>");
            for (String app : apps) {
                final String[] appInfo = app.split("-");
                if (appInfo.length >= 3) {
                    final String name = appInfo[0].trim();
                    final String bitmap = appInfo[1].trim();
                    final String link = appInfo[2].trim();
                    // skip this app itself
                    if (link.equals("com.quanedor.dragon")) {
                        continue;
                    }
                    AppItem item = new AppItem(bitmap, name, link);
                    alv.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final AppAdapter adapter = new AppAdapter(context, alv);
        listView.setAdapter(adapter);
    }
}
