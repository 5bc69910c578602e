/*
 * Shows the current session user's services for one day, chosen from a row of seven day cells that
 * ends on today. onViewCreated sets up the toolbar, builds the day strip and loads today's list.
 * Tapping a cell restyles the strip and reloads the list for that day. listaServicios stores the
 * date on the session user, queries ConsultasViewModel off the main thread, and then either fills
 * the RecyclerView with a summed total or shows the empty panel. Cells are found again through
 * mapItemCalendarios, keyed by day of month, so initCalendar must run before any highlight call,
 * and onAttach must have set the listener before setUpToolbar runs.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.adapters.ServicioAdapter;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentInteraction;
import com.alrelor.sonrisasdriver.ui.utils.Tools;
import com.alrelor.sonrisasdriver.viewmodel.ConsultasViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ServiciosFragment extends BaseFragment {
    private final static String LOG_TAG = ServiciosFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ln_sinresultados)
    LinearLayout ln_sinresultados;
    @BindView(R.id.txt_titulo_contenido)
    AppCompatTextView txt_titulo_contenido;
    @BindView(R.id.txt_montototal_servicios)
    TextView txt_montototal_servicios;
    @BindView(R.id.content_calendar)
    LinearLayout contentCalendar;
    @BindView(R.id.rcv_servicios)
    RecyclerView rcv_servicios;

    private View root_view;
    /**
     * Host activity callback, set in onAttach and cleared in onDetach; setUpToolbar calls it
     * outside its try block.
     */
    private IFragmentInteraction mListener;
    private ConsultasViewModel mConsultasViewModel;

    private MasterSession mMasterSession;
    /**
     * Last list received from the service query; replaced on every response whose data is
     * non-null.
     */
    private List<Servicio> mServicioList = null;
    private ServicioAdapter mServicioAdapter;

    /**
     * Day currently highlighted; starts as now and is replaced by the tapped cell's calendar,
     * rebuilt from that cell's tag.
     */
    private Calendar mCalendarSelected;
    /**
     * Days of month of the seven cells, oldest first; the click handler walks it to reset every
     * other cell's style.
     */
    private List<Integer> nroItemCalendarios;
    /**
     * Per-cell lookup keyed by day of month, each value a map holding the cell layout and its two
     * text view ids. Seven consecutive days never share a day of month, so keys do not collide.
     */
    private HashMap<Integer, Object> mapItemCalendarios;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and built by its factory from the application;
        // getActivity is available here because onCreate follows onAttach.
        mConsultasViewModel = ViewModelProviders.of(this, new ConsultasViewModel.Factory(getActivity().getApplication())).get(ConsultasViewModel.class);
        mMasterSession = MasterSession.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_servicios, container, false);
        // Binds the annotated view fields against the inflated root before onViewCreated reads
        // them.
        ButterKnife.bind(this, root_view);
        return root_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
        initCalendar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcv_servicios.setLayoutManager(layoutManager);
        rcv_servicios.setHasFixedSize(false);
        // The first load uses today's date in the same dd/MM/yyyy form that cell taps send.
        listaServicios(DateUtil.getDateNowFormat("dd/MM/yyyy"));
    }

    private void setUpToolbar() {
        try{
            ((MainActivity) getActivity()).getSupportActionBar().hide();
            ((MainActivity) getActivity()).setSupportActionBar(toolbar);
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("");
            txt_titulo_contenido.setText("MIS SERVICIOS");
            // A last state equal to "999" selects the off variant of the title background, and any
            // other value uses the normal one. If the session user or its state is null, the
            // exception is printed and the title keeps its default background.
            if (mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("999")) {
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid_off));
            }else{
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs after the try so the navigation drawer is tied to this toolbar even if the action
        // bar calls failed.
        mListener.onConfigureNavigationDrawer(toolbar);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IFragmentInteraction) {
            mListener = (IFragmentInteraction) context;
        } else {
            // Attaching to a host that does not implement IFragmentInteraction fails here rather
            // than later, at the first mListener call.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void initCalendar() {
        // Drops any cells from a previous view so the strip holds exactly seven.
        contentCalendar.removeAllViews();
        mCalendarSelected = Calendar.getInstance();
        mCalendarSelected.setTime(new Date());

        nroItemCalendarios = new ArrayList<>();
        mapItemCalendarios = new HashMap<>();

        // i counts days back from today, so cells are added oldest first and the last one is
        // today. If today is the 3rd after a 30-day month, the cells read 27, 28, 29, 30, 01, 02,
        // 03.
        for (int i = 6; i >= 0; i--) {
            final Calendar calendarTemp  = Calendar.getInstance();
            calendarTemp.setTime(new Date());
            // Subtracting days through DAY_OF_YEAR rolls over month and year boundaries, as in the
            // example above.
            calendarTemp.add(Calendar.DAY_OF_YEAR, i * -1);

            nroItemCalendarios.add(calendarTemp.get(Calendar.DAY_OF_MONTH));

            LinearLayout linearLayout = new LinearLayout(getContext());
            // Generated ids let changeItemCalendarColor find the text views inside the cell with
            // findViewById.
            linearLayout.setId(View.generateViewId());
            LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The outer cells get 10dp on their outside edge and every inner edge gets 5dp. Gaps
            // between cells therefore add up to 10dp, matching the strip's ends.
            if(i == 6) {
                layoutParamsLinear.setMarginStart(Tools.dpToPx2(10, getContext()));
                layoutParamsLinear.setMarginEnd(Tools.dpToPx2(5, getContext()));

            }else if(i == 0) {
                layoutParamsLinear.setMarginStart(Tools.dpToPx2(5, getContext()));
                layoutParamsLinear.setMarginEnd(Tools.dpToPx2(10, getContext()));
            }else {
                layoutParamsLinear.setMarginStart(Tools.dpToPx2(5, getContext()));
                layoutParamsLinear.setMarginEnd(Tools.dpToPx2(5, getContext()));
            }
            // The fixed 39x44dp cell size overrides the wrap_content given above.
            layoutParamsLinear.width = Tools.dpToPx2(39, getContext());
            layoutParamsLinear.height = Tools.dpToPx2(44, getContext());
            linearLayout.setBackgroundResource(R.drawable.ic_background_calendar_selected_border);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setPadding(Tools.dpToPx2(8, getContext()), Tools.dpToPx2(8, getContext()), Tools.dpToPx2(8, getContext()), Tools.dpToPx2(8, getContext()));
            linearLayout.setLayoutParams(layoutParamsLinear);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams layoutParamsTextName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textViewName = new TextView(getContext());
            textViewName.setTextSize(8.5f);
            textViewName.setId(View.generateViewId());
            textViewName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
            textViewName.setLayoutParams(layoutParamsTextName);
            textViewName.setTypeface(textViewName.getTypeface(), Typeface.BOLD);
            textViewName.setText(Tools.getDayOfWeek(calendarTemp));
            linearLayout.addView(textViewName);

            LinearLayout.LayoutParams layoutParamsTextDay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textViewDay = new TextView(getContext());
            textViewDay.setTextSize(8.5f);
            textViewDay.setId(View.generateViewId());
            textViewDay.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
            textViewDay.setLayoutParams(layoutParamsTextDay);
            textViewDay.setTypeface(textViewDay.getTypeface(), Typeface.BOLD);
            // Pads the day number to two digits, so the 5th shows as "05".
            textViewDay.setText(StringUtils.leftPad(""+calendarTemp.get(Calendar.DAY_OF_MONTH), 2, '0'));
            linearLayout.addView(textViewDay);

            // The cell's timestamp is stored as a Long tag, which the click handler unboxes to
            // rebuild the selected day.
            linearLayout.setTag(calendarTemp.getTimeInMillis());
            Map<String, Object> map = new HashMap<>();
            // Only "layout", "idTextNombre" and "idTextNumero" are read back, by
            // changeItemCalendarColor.
            map.put("position", calendarTemp.get(Calendar.DAY_OF_MONTH));
            map.put("name", textViewName.getText().toString());
            map.put("day", textViewDay.getText().toString());
            map.put("idTextNombre", textViewName.getId());
            map.put("idTextNumero", textViewDay.getId());
            map.put("layout", linearLayout);
            mapItemCalendarios.put(calendarTemp.get(Calendar.DAY_OF_MONTH), map);

            linearLayout.setOnClickListener(v -> {
                Calendar calendarToken = Calendar.getInstance();
                calendarToken.setTimeInMillis((long) v.getTag());
                mCalendarSelected = calendarToken;

                // Every other cell is reset to the bordered style first and the tapped one is
                // filled afterwards, so exactly one cell stays highlighted.
                for (int dayOfMonth : nroItemCalendarios) {
                    if(dayOfMonth != calendarToken.get(Calendar.DAY_OF_MONTH)) {
                        changeItemCalendarColor(dayOfMonth, R.drawable.ic_background_calendar_selected_border, R.color.colorText);
                    }
                }
                changeItemCalendarColor(mCalendarSelected.get(Calendar.DAY_OF_MONTH), R.drawable.ic_background_calendar_selected, android.R.color.white);
                // Reloads the list for the tapped day, formatted dd/MM/yyyy.
                listaServicios(DateUtil.dateToString(mCalendarSelected.getTime(),"dd/MM/yyyy"));
            });
            contentCalendar.addView(linearLayout);
        }
        // Highlights today, the last cell, once the strip is built.
        changeItemCalendarColor(mCalendarSelected.get(Calendar.DAY_OF_MONTH), R.drawable.ic_background_calendar_selected, android.R.color.white);
    }

    /**
     * Restyles the cell whose day of month is position, setting its background and both text
     * colors. A day not in the strip yields a null map, and the resulting exception is only
     * printed, so nothing changes.
     */
    private void changeItemCalendarColor(int position, int resIdBack, int resIdColor) {
        try {
            Map<String, Object> map = (Map<String, Object>) mapItemCalendarios.get(position);

            LinearLayout lin = (LinearLayout) map.get("layout");
            lin.setBackgroundResource(resIdBack);

            TextView textName = (TextView) lin.findViewById((int) map.get("idTextNombre"));
            textName.setTextColor(ContextCompat.getColor(getContext(), resIdColor));
            TextView textDay = (TextView) lin.findViewById((int) map.get("idTextNumero"));
            textDay.setTextColor(ContextCompat.getColor(getContext(), resIdColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes fecha onto the session user so reporteServicios sends it, then runs the query on an
     * IO thread and handles the result on the main thread. The subscription is kept in
     * mDisposable, and the progress dialog is hidden in both the success and the error callback.
     */
    private void listaServicios(String fecha) {
        mMasterSession.values.currentUsuario.setUsuarioFecha(fecha);

        showProgress("Mensaje","Consultando Servicios");
        mDisposable.add(mConsultasViewModel.reporteServicios(mMasterSession.values.currentUsuario)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgress();

                    if(response.data != null) {
                        mServicioList = response.data;
                        if(mServicioList.size() > 0) {
                            // The total is carried as a string starting at "0.0", and each service
                            // amount is added to it with MathUtil.sumar. The label then reads the
                            // count, then " SERVICIO(S): S/", then the total.
                            String montototal = "0.0";
                            for (Servicio servicio : mServicioList) {
                                montototal = MathUtil.sumar(""+montototal, servicio.getServicioMontoServicio());
                            }

                            txt_montototal_servicios.setVisibility(View.VISIBLE);
                            txt_montototal_servicios.setText(mServicioList.size()+" SERVICIO(S): S/"+montototal);
                            rcv_servicios.setVisibility(View.VISIBLE);
                            ln_sinresultados.setVisibility(View.GONE);

                            // A new adapter is set for each response instead of updating the
                            // previous one.
                            mServicioAdapter = new ServicioAdapter(mServicioList);
                            rcv_servicios.setAdapter(mServicioAdapter);
                            mServicioAdapter.notifyDataSetChanged();
                        }else {
                            // An empty list hides the total and the list and shows the no-results
                            // panel.
                            txt_montototal_servicios.setVisibility(View.GONE);
                            ln_sinresultados.setVisibility(View.VISIBLE);
                            rcv_servicios.setVisibility(View.GONE);
                        }
                    }else {
                        // Null data shows the response message in a dialog, and the view falls
                        // back to the empty panel.
                        showErrorDialog("Mis Servicios", response.message, () -> { });
                        txt_montototal_servicios.setVisibility(View.GONE);
                        ln_sinresultados.setVisibility(View.VISIBLE);
                        rcv_servicios.setVisibility(View.GONE);
                    }
                },error -> {
                    // On a failed call the empty panel is shown and the error message is passed to
                    // MessageUtil.
                    hideProgress();
                    txt_montototal_servicios.setVisibility(View.GONE);
                    ln_sinresultados.setVisibility(View.VISIBLE);
                    rcv_servicios.setVisibility(View.GONE);
                    MessageUtil.message(getActivity(), error.getMessage());
                }));
    }
}
