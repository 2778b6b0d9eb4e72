package app.palette;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i;
import androidx.fragment.app.m;

import java.util.ArrayList;
import java.util.List;

public class ThemePagerAdapter extends m {

    /**
     * fragments and titles are parallel lists. addFragment keeps them the same length, and the
     * order of adding is their order.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ThemePagerAdapter(i fragmentManager) {
        super(fragmentManager);
    }


    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }
}
