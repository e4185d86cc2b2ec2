/*
 * Shows the tattoo thumbnails from gridclasi in a grid laid over Anakisim's frame. A tap stores
 * the position in Anakisim.positionum, puts that drawable straight into Anakisim's static tattoo
 * view, and removes the fragment found in the frame container. The adapter position is used
 * directly as the index into gridclasi.resimler, so the grid order and the array order must match.
 */
package orginal.camera.com.pipcamera2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

public class GridFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.popub, container, false);
        GridView gridView = rootView.findViewById(R.id.gridView12);
        gridView.setAdapter(new gridclasi(getActivity()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {

                Intent i = new Intent(getActivity(), Anakisim.class);
                i.putExtra("id", position);

                Anakisim.positionum=position;
                Log.i("heyyyy", String.valueOf(Anakisim.positionum));
                Drawable tattooDrawable = getActivity().getResources().getDrawable(gridclasi.resimler[position]);
                Anakisim.imageView_tatto.setImageDrawable(tattooDrawable);
                FragmentManager fm = getFragmentManager();
                // Looks up the fragment that occupies R.id.frame, which is this grid when
                // Anakisim's frame button added it there.
                Fragment fragment = fm.findFragmentById(R.id.frame);

                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(fragment);
                ft.commit();
            } });

        return rootView; }}
