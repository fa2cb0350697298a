package app.manage.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import b.b.l0;

import app.delivery.fee.ui.VarietyOrderFragment;

public class CategoryTabAdapter extends FragmentStateAdapter {

    private String   extraType;
    private String   type = "";
    private String[] tabArray;

    public CategoryTabAdapter(@l0 final Fragment fragmentActivity, final String[] tabArray,final String type) {
        super(fragmentActivity);
        this.tabArray = tabArray;
        this.type = type;
    }


    @l0
    @Override
    public Fragment createFragment(int position) {
        // Entries must look like "label,code"; "Fruit,7" gives "7". An entry with no comma throws
        // ArrayIndexOutOfBoundsException.
        String codeType = tabArray[position].split(",")[1];
        return VarietyOrderFragment.newInstance(codeType, type);
    }

    @Override
    public int getItemCount() {
        return tabArray.length;
    }
}
