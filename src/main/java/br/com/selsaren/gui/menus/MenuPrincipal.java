package br.com.selsaren.gui.menus;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.configuracao.ConfigPersonalizada;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.databinding.IncludeMenuPrincipalFooterBinding;
import br.com.selsaren.databinding.IncludeMenuPrincipalHeaderBinding;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.gui.mapa.PersonalizacaoMapa;
import br.com.selsaren.login.LoginConfiguracao;
import br.com.selsaren.model.DadosLogin;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.online.FichaTransmissao;
import br.com.selsaren.online.Sincronismo;
import br.com.selsaren.online.Transmissao;
import br.com.selsaren.table.Parametros;
import br.com.selsaren.util.AppPreferences;
import br.com.selsaren.util.Global;
import br.com.selsaren.util.ToastUtil;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base do menu principal dos modulos: toolbar com a gaveta (Sincronizar, Enviar dados, Excluir
 * dados, Sair), grade dos itens do menu, cabecalho (modulo, versao, coletor), rodape (usuario),
 * sessao por inatividade e aviso de versao nova. O modulo liga os campos antes de super.onCreate.
 */
public abstract class MenuPrincipal extends AppCompatActivity {

	private static final int C_GAVETA_SINCRONIZAR = 1;
	private static final int C_GAVETA_ENVIAR = 2;
	private static final int C_GAVETA_EXCLUIR = 3;
	private static final int C_GAVETA_SAIR = 4;

	protected int sistema;
	protected int modulo;
	protected String coletor;
	protected DBSqlDDL dbSqlDDL;
	protected Parametros parametros;
	protected ConfiguracaoOnline configuraOnline;
	protected PersonalizacaoTelaCampos personalizacaoTelaCampos;
	protected PersonalizacaoMapa personalizacaoMapa;
	protected ConfigPersonalizada configPersonalizada;
	protected LoginConfiguracao loginConfiguracao;

	private GridView gridView;
	private ItemMenu[] itensMenu;
	/** Ids dos itens exibidos (carregaListaItemMenu) */
	private final ArrayList<Integer> listaItemMenu = new ArrayList<>();
	/** Momento da ultima acao, para o logout por inatividade */
	private long ultimaAcao;
	/** Uma tela aberta pelo menu: voltar dela conta como acao (onResume) */
	private boolean telaAberta;

	/**
	 * Item da grade do menu: id, texto, imagem, layout da celula e a acao.
	 */
	public static class ItemMenu {
		private final int id;
		private final String descricao;
		private final int imagem;
		private final int layout;
		private final View.OnClickListener onClickListener;

		public ItemMenu(int id, String descricao, int imagem, int layout, View.OnClickListener onClickListener) {
			this.id = id;
			this.descricao = descricao;
			this.imagem = imagem;
			this.layout = layout;
			this.onClickListener = onClickListener;
		}

		public View.OnClickListener getOnClickListener() {
			return onClickListener;
		}
	}

	/** Excluir dados da gaveta */
	protected abstract void acaoExclucao();

	/** Escolhe os itens exibidos com addItemMenuLista */
	protected abstract void carregaListaItemMenu();

	/** Ajusta os atalhos do rodape pelos itens exibidos */
	protected abstract void configuraListaMenu();

	protected abstract boolean getUtilizaLogoutInatividade();

	/** Minutos sem acao que encerram a sessao */
	protected abstract int getTempoInatividade();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		coletor = new DBConfiguracao(dbSqlDDL).getNumeroColetor();
		ultimaAcao = SystemClock.elapsedRealtime();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		telaAberta = true;
		super.startActivityForResult(intent, requestCode, options);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (telaAberta) ultimaAcao = SystemClock.elapsedRealtime();
		telaAberta = false;
		// Um sincronismo pode ter mudado a configuracao dos itens.
		if (itensMenu != null) {
			atualizaItensMenu();
			configuraListaMenu();
		}
	}

	protected void setGridAndScroll(int a_grid, int a_scroll) {
		gridView = findViewById(a_grid);
		// a_scroll e o rodape de atalhos, que rola sozinho; nada a configurar nele.
		gridView.setOnItemClickListener((pai, v, pos, id) ->
				((ItemMenu) pai.getItemAtPosition(pos)).onClickListener.onClick(v));
	}

	/**
	 * Toolbar como action bar, com o botao da gaveta e as opcoes da gaveta.
	 */
	protected void setToolBar(int a_toolbar, int a_titulo, int a_drawer, int a_nav) {
		Toolbar toolbar = findViewById(a_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(a_titulo);

		DrawerLayout drawer = findViewById(a_drawer);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.G_OPCOES, R.string.G_OPCOES);
		drawer.addDrawerListener(toggle);
		toggle.syncState();

		NavigationView nav = findViewById(a_nav);
		Menu menu = nav.getMenu();
		menu.add(Menu.NONE, C_GAVETA_SINCRONIZAR, 1, R.string.ONLINE_SINCRONIZAR);
		menu.add(Menu.NONE, C_GAVETA_ENVIAR, 2, R.string.ENVIAR_DADOS);
		menu.add(Menu.NONE, C_GAVETA_EXCLUIR, 3, R.string.MENU_EXCLUIR_DADOS);
		menu.add(Menu.NONE, C_GAVETA_SAIR, 4, R.string.MENU_SAIR);
		nav.setNavigationItemSelectedListener(item -> {
			drawer.closeDrawers();
			acaoGaveta(item.getItemId());
			return true;
		});
	}

	private void acaoGaveta(int a_opcao) {
		if (a_opcao == C_GAVETA_SAIR) {
			finish();
			return;
		}
		if (!verificarSessaoAtiva()) return;
		if (a_opcao == C_GAVETA_SINCRONIZAR)
			startActivity(new Intent(this, Sincronismo.class).putExtra("CONFIGURACAO_ONLINE", configuraOnline));
		else if (a_opcao == C_GAVETA_ENVIAR)
			envioDados();
		else if (a_opcao == C_GAVETA_EXCLUIR)
			acaoExclucao();
	}

	/**
	 * Abre a transmissao quando ha rede e registros pendentes.
	 */
	private void envioDados() {
		if (!Global.isOnline(this)) {
			new DialogAlerta(this, getString(R.string.TRANSMISSAO_TITLE_ENVIO), getString(R.string.TRANSMISSAO_MSG_SEM_SINAL), true);
			return;
		}
		ArrayList<FichaTransmissao> fichas = configuraOnline.configuraPendenciaEnvio(this);
		if (fichas == null || fichas.isEmpty()) {
			new DialogAlerta(this, getString(R.string.TRANSMISSAO_TITLE_ENVIO), getString(R.string.TRANSMISSAO_MSG_SEM_FICHA_PENDENTE), true);
			return;
		}
		startActivity(new Intent(this, Transmissao.class).putExtra("CONFIGURACAO_ONLINE", configuraOnline));
	}

	protected void setItensMenu(ItemMenu[] a_itens) {
		itensMenu = a_itens;
		atualizaItensMenu();
	}

	private void atualizaItensMenu() {
		listaItemMenu.clear();
		carregaListaItemMenu();
		ArrayList<ItemMenu> visiveis = new ArrayList<>();
		for (ItemMenu item : itensMenu)
			if (listaItemMenu.contains(item.id))
				visiveis.add(item);
		gridView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return visiveis.size();
			}

			@Override
			public Object getItem(int pos) {
				return visiveis.get(pos);
			}

			@Override
			public long getItemId(int pos) {
				return visiveis.get(pos).id;
			}

			@Override
			public View getView(int pos, View v, ViewGroup pai) {
				ItemMenu item = visiveis.get(pos);
				v = getLayoutInflater().inflate(item.layout, pai, false);
				((ImageView) v.findViewById(R.id.iv_item_menu)).setImageResource(item.imagem);
				((TextView) v.findViewById(R.id.tv_item_menu)).setText(item.descricao);
				return v;
			}
		});
	}

	protected ItemMenu getItemMenu(int a_id) {
		for (ItemMenu item : itensMenu)
			if (item.id == a_id)
				return item;
		return null;
	}

	protected void addItemMenuLista(int a_id) {
		listaItemMenu.add(a_id);
	}

	protected boolean containsItemMenuLista(int a_id) {
		return listaItemMenu.contains(a_id);
	}

	/**
	 * Cabecalho: modulo, versao e coletor.
	 */
	protected void configuraInfoModulo() {
		IncludeMenuPrincipalHeaderBinding header = IncludeMenuPrincipalHeaderBinding.bind(findViewById(R.id.menu_principal_header));
		header.ivModulo.setImageResource(configPersonalizada.getIDImgModulo());
		header.tvModulo.setText(configPersonalizada.getDescModulo(this));
		header.tvVersao.setText(configPersonalizada.getLabelVersaoModulo(this));
		DBConfiguracao dbConfiguracao = new DBConfiguracao(dbSqlDDL);
		header.tvColetor.setText(getString(R.string.G_COLETOR).replace("@COLETOR@", coletor)
				.replace("@IMEI@", dbConfiguracao.getIMEI()));
	}

	/**
	 * Rodape: os atalhos exibidos e o usuario logado.
	 */
	protected void configuraBotoesMenuFooter() {
		configuraListaMenu();
		DadosLogin dados = Login.getDadosLogin();
		IncludeMenuPrincipalFooterBinding.bind(findViewById(R.id.menu_principal_footer)).tvUsuario
				.setText(dados == null ? "" : getString(R.string.MENU_USUARIO, dados.getCodigo(), dados.getDescricao()));
	}

	/**
	 * Com o logout por inatividade ligado, uma acao depois de getTempoInatividade minutos parado
	 * encerra a sessao (o login salvo e apagado e o menu fecha) e devolve false.
	 */
	protected boolean verificarSessaoAtiva() {
		long agora = SystemClock.elapsedRealtime();
		if (getUtilizaLogoutInatividade() && agora - ultimaAcao > getTempoInatividade() * 60000L) {
			new AppPreferences(this).setDadosLogin(null);
			Login.setDadosLogin(null);
			ToastUtil.showInfo(this, getString(R.string.SESSAO_EXPIRADA));
			finish();
			return false;
		}
		ultimaAcao = agora;
		return true;
	}

	/**
	 * Avisa onde baixar o aplicativo quando o servidor informou uma versao mais nova
	 * (VERSAO_APP_WS) que a do modulo.
	 */
	protected void verificaAtualizacao() {
		DadosConfiguracao dados = new DBConfiguracao(dbSqlDDL).getConfiguracao();
		if (dados == null || comparaVersao(dados.getVersaoAppWS(), configPersonalizada.getVersaoModulo()) <= 0)
			return;
		new DialogAlerta(this, getString(R.string.G_A000),
				getString(R.string.NOVA_VERSAO, dados.getVersaoAppWS(), configPersonalizada.getDirDownloadApp()), null);
	}

	/**
	 * Compara os numeros das versoes em ordem ("ANDMR-130.027.2" > "ANDMR-130.026.2"); sem
	 * numeros a versao vale menos.
	 */
	private static int comparaVersao(String a_versao, String a_outra) {
		Matcher m1 = Pattern.compile("\\d+").matcher(a_versao);
		Matcher m2 = Pattern.compile("\\d+").matcher(a_outra);
		while (true) {
			boolean t1 = m1.find(), t2 = m2.find();
			if (!t1 || !t2)
				return (t1 ? 1 : 0) - (t2 ? 1 : 0);
			int c = Long.compare(Long.parseLong(m1.group()), Long.parseLong(m2.group()));
			if (c != 0)
				return c;
		}
	}
}
