/*
 * Builds a title-less dialog with a transparent background that lists LoginDataCache's country
 * entries. Names are shown in Chinese or not, depending on the default locale's language. Each
 * text change reruns filter, which hands the adapter either the full cached list or a newly built
 * list of matches. onStart sets the window to 85% of the screen width.
 */
package com.dalvafen.modulelogin.business.country;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.util.LoginDataCache;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a country or region from the list of R.xml.country. The search field narrows the list to
 * the entries whose name or phone code contains the typed text. A pick goes to the listener and
 * closes the dialog.
 */
public class CountryAreaDialog extends Dialog {

    /**
     * Called with the picked entry; the dialog dismisses itself afterwards.
     */
    public interface OnCountryItemClickListener {
        void onItemClick(CountryAreaBean countryAreaBean);
    }

    /**
     * Fixed when the dialog is built, so a language change while it is open is not picked up.
     */
    private final boolean isChinese;
    private final CountryAreaAdapter mAdapter;

    public CountryAreaDialog(Context context, OnCountryItemClickListener listener) {
        super(context);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_country_area);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Parses the list if no screen did so yet; a filled list is kept.
        LoginDataCache.initCountryAreaData(context);
        // Only the language is compared, so any zh locale, whatever its region, counts as Chinese.
        isChinese = "zh".equals(Locale.getDefault().getLanguage());
        mAdapter = new CountryAreaAdapter(LoginDataCache.getCountryAreaList(), isChinese);
        // The listener may be null; the dialog dismisses either way.
        mAdapter.setCountryItemClickListener(country -> {
            if (listener != null) {
                listener.onItemClick(country);
            }
            dismiss();
        });
        RecyclerView recyclerView = findViewById(R.id.country_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);

        EditText searchEdt = findViewById(R.id.country_search_edt);
        searchEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                // hasText is ignored; the trimmed text in the field decides the filter.
                filter(searchEdt.getText().toString().trim());
            }
        });
    }

    private void filter(String keyword) {
        List<CountryAreaBean> all = LoginDataCache.getCountryAreaList();
        // An empty search shows the full cached list again.
        if (keyword.isEmpty()) {
            mAdapter.setDataList(all);
            return;
        }
        // Only the name is lowercased; the value is matched against the keyword as typed. Example:
        // "chi" matches an entry whose displayed name is "China", and "86" matches any entry whose
        // value contains "86".
        String lowerKeyword = keyword.toLowerCase(Locale.getDefault());
        List<CountryAreaBean> result = new ArrayList<>();
        for (CountryAreaBean bean : all) {
            String name = bean.getDisplayCountry(isChinese).toLowerCase(Locale.getDefault());
            if (name.contains(lowerKeyword) || bean.getValue().contains(keyword)) {
                result.add(bean);
            }
        }
        mAdapter.setDataList(result);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Example: a screen 1080 pixels wide gives a dialog 918 pixels wide.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
