/*
 * Routes home-screen taps to new fragments through MainActivity.addFragment and lists the template
 * styles from the cached "template.json" file. It makes no network request. A style tap opens
 * MoreTemplateFragment for that style, and a tap on one of its home entries opens TemplateFragment
 * at that position.
 */
package com.melbeto.music.visualizer.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melbeto.music.visualizer.activity.MainActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.TemplateListModel;
import com.melbeto.music.visualizer.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TemplateStyleAdapter;
import app.databinding.MixedFragmentBaseBinding;

/**
 * The home screen: settings, premium, a new project from the device's photos, the studio of
 * exported videos, and the template styles from the cached catalogue.
 */
public class HomeFragment extends BaseFragment<MixedFragmentBaseBinding>
        implements TemplateStyleAdapter.StyleClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        // These five views are the ones onClick tells apart.
        binding.actionButton.setOnClickListener(this);
        binding.firstImage.setOnClickListener(this);
        binding.fourthContainer.setOnClickListener(this);
        binding.secondText.setOnClickListener(this);
        binding.firstText.setOnClickListener(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(new TemplateStyleAdapter(context, loadStyles(), this));
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Returns an empty list when the cache file is absent or its JSON cannot be parsed, so the
     * screen still shows without templates.
     */
    private List<TemplateListModel.Style> loadStyles() {
        String json = StorageUtils.readJsonCache(context, "template.json");
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            return new Gson().fromJson(json, TemplateListModel.class).getData().getStyles();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    @Override
    public void onClick(View v) {
        // The context is cast to MainActivity, so this fragment only works when MainActivity hosts
        // it.
        MainActivity host = (MainActivity) context;
        if (v == binding.actionButton) {
            logEvent("home_fragment_click_setting", null);
            host.addFragment(new SettingFragment());
        } else if (v == binding.firstImage || v == binding.fourthContainer) {
            logEvent("home_fragment_click_premium", null);
            host.addFragment(new PremiumFragment());
        } else if (v == binding.secondText) {
            logEvent("home_fragment_click_new_project", null);
            ChooseImageLocalFragment fragment = new ChooseImageLocalFragment();
            Bundle args = new Bundle();
            args.putString("extra_image_action", "image_action_start_editor");
            fragment.setArguments(args);
            host.addFragment(fragment);
        } else if (v == binding.firstText) {
            logEvent("home_fragment_click_my_studio", null);
            host.addFragment(new MyStudioFragment());
        }
    }

    @Override
    public void onStyleClick(TemplateListModel.Style style) {
        MoreTemplateFragment fragment = new MoreTemplateFragment();
        Bundle args = new Bundle();
        // The style travels as a Serializable argument under the same key in both style handlers.
        args.putSerializable("extra_template_style", style);
        fragment.setArguments(args);
        ((MainActivity) context).addFragment(fragment);
    }

    @Override
    public void onHomeIndexClick(TemplateListModel.Style style, int homeIndex) {
        TemplateFragment fragment = new TemplateFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_template_style", style);
        // homeIndex is passed under extra_template_position so TemplateFragment can open at that
        // entry.
        args.putInt("extra_template_position", homeIndex);
        fragment.setArguments(args);
        ((MainActivity) context).addFragment(fragment);
    }
}
