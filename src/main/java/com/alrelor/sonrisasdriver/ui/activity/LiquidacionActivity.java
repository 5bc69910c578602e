/*
 * Shows the session's payments for one settlement side, together with their summed amount. The
 * session flag viewLiquidacionCobros picks the side. When it is true the title reads "POR COBRAR"
 * and only payments of type "PC" are listed; otherwise the title reads "POR DEVOLVER" and only
 * type "PP" is listed. onCreate binds the views, reads the MasterSession singleton, and then sets
 * up the toolbar and the data, in that order because both read the session.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.PagoServicio;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.LiquidacionAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiquidacionActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_titulo_contenido)
    AppCompatTextView txt_titulo_contenido;
    @BindView(R.id.ln_sinresultados)
    LinearLayout ln_sinresultados;
    @BindView(R.id.txt_montototal_liquidacion)
    TextView txt_montototal_liquidacion;

    private LiquidacionAdapter mLiquidacionAdapter;

    /**
     * Holds the filtered payments handed to the adapter; it is rebuilt on each initData call.
     */
    private List<PagoServicio> lstDocumentos;
    private MasterSession mMasterSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liquidacion);
        ButterKnife.bind(this);

        // Must run before initToolbar and initData, which both read mMasterSession.values.
        mMasterSession = MasterSession.getInstance( getApplicationContext() );

        initToolbar();
        initData();
    }

    private void initToolbar(){
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txt_titulo_contenido.setText(mMasterSession.values.viewLiquidacionCobros?"POR COBRAR":"POR DEVOLVER");
    }

    private void initData() {
        lstDocumentos = new ArrayList<>();

        double montoTotalPagoLiquidar = 0;
        // Every payment's type must be non-null because equals is called on it. Example in cobros
        // mode: PC 10.5, PP 3.0 and PC 4.25 give two rows and a total of 14.75.
        for (PagoServicio pago : mMasterSession.values.currentLstPagos) {
            if (pago.getPagoTipoServicio().equals(mMasterSession.values.viewLiquidacionCobros?"PC":"PP")){
                lstDocumentos.add(pago);
                montoTotalPagoLiquidar += pago.getPagoMontoLiquidar();
            }
        }

        // The total is turned into text by string concatenation and passed to MathUtil.setScale
        // with scale 2. The result is wrapped in bold HTML after the side's label.
        txt_montototal_liquidacion.setText(Html.fromHtml((mMasterSession.values.viewLiquidacionCobros?"TOTAL COBRAR S/ ":"TOTAL DEVOLVER S/ ") + "<b>" + MathUtil.setScale(montoTotalPagoLiquidar+"", 2) + "</b>"));

        // With no matching payments no adapter is created and only the no-results panel shows,
        // while the total line still shows the zero sum.
        if (lstDocumentos.size() > 0){
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setHasFixedSize(true);
            recyclerView.setVisibility(View.VISIBLE);
            ln_sinresultados.setVisibility(View.GONE);

            mLiquidacionAdapter = new LiquidacionAdapter(this, lstDocumentos);
            recyclerView.setAdapter(mLiquidacionAdapter);
            mLiquidacionAdapter.notifyDataSetChanged();
        }else{
            recyclerView.setVisibility(View.GONE);
            ln_sinresultados.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and acts like the back key; any
        // other item only shows its title as a toast.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The caller receives RESULT_CANCELED with an empty intent.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the inherited mDisposable container after the superclass teardown.
        mDisposable.clear();
    }

}
