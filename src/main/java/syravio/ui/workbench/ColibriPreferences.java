/*
 * Builds, in its constructor, the tree of preference pages for a JFace preference dialog. The tree
 * has two top-level nodes. "parametros" holds its pages directly, two of them only when the
 * current user is a manager. "tabelas" holds three groups (artigos with ten pages, entidades with
 * eight, bancos with three). Each page object is created with its LabelVARS title, and nodes are
 * attached to their parent in the order shown. Any exception goes to ExceptionHandler, and the
 * tree keeps whatever was attached to the root before the failure.
 */
package syravio.ui.workbench;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.preferencespage.parametros.documentos.DocumentostiposPreference;
import syravio.ui.preferencespage.parametros.empresa.EmpresaPreference;
import syravio.ui.preferencespage.parametros.entidades.EntidadestiposPreference;
import syravio.ui.preferencespage.parametros.layouts.LayoutsPreference;
import syravio.ui.preferencespage.parametros.mapas.MapasPreference;
import syravio.ui.preferencespage.parametros.pesquisas.PesquisasPreference;
import syravio.ui.preferencespage.parametros.templates.TemplatesPreference;
import syravio.ui.preferencespage.parametros.utilizadores.UtilizadoresPreference;
import syravio.ui.preferencespage.tabelas.TabelasPreference;
import syravio.ui.preferencespage.tabelas.artigos.ArtigosPreference;
import syravio.ui.preferencespage.tabelas.artigos.armazens.ArmazensPreference;
import syravio.ui.preferencespage.tabelas.artigos.codigosiva.CodigosivaPreference;
import syravio.ui.preferencespage.tabelas.artigos.cores.CoresPreference;
import syravio.ui.preferencespage.tabelas.artigos.familias.FamiliasPreference;
import syravio.ui.preferencespage.tabelas.artigos.grupos.GruposPreference;
import syravio.ui.preferencespage.tabelas.artigos.isencoesiva.IsencoesivaPreference;
import syravio.ui.preferencespage.tabelas.artigos.precarios.PrecariosPreference;
import syravio.ui.preferencespage.tabelas.artigos.retencoes.RetencoesPreference;
import syravio.ui.preferencespage.tabelas.artigos.tamanhos.TamanhosPreference;
import syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.UnidadesmedidaPreference;
import syravio.ui.preferencespage.tabelas.bancos.BancosPreference;
import syravio.ui.preferencespage.tabelas.bancos.contasbancarias.ContasbancariasPreference;
import syravio.ui.preferencespage.tabelas.bancos.moedas.MoedasPreference;
import syravio.ui.preferencespage.tabelas.bancos.tiposmovimento.TiposmovimentoPreference;
import syravio.ui.preferencespage.tabelas.entidades.EntidadesPreference;
import syravio.ui.preferencespage.tabelas.entidades.codigospostais.CodigospostaisPreference;
import syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.CondicoesentregaPreference;
import syravio.ui.preferencespage.tabelas.entidades.condicoespagamento.CondicoespagamentoPreference;
import syravio.ui.preferencespage.tabelas.entidades.funcionarios.FuncionariosPreference;
import syravio.ui.preferencespage.tabelas.entidades.metodospagamento.MetodospagamentoPreference;
import syravio.ui.preferencespage.tabelas.entidades.metodostransporte.MetodostransportePreference;
import syravio.ui.preferencespage.tabelas.entidades.paises.PaisesPreference;
import syravio.ui.preferencespage.tabelas.entidades.vendedores.VendedoresPreference;
import syravio.vars.gui.LabelVARS;

/**
 * The tree is fixed at construction, so a change in the user's role needs a new instance.
 */
public class ColibriPreferences extends PreferenceManager {

	/**
	 * Calls SyraVio.getUtilizador() while building, so it needs a logged-in user. If that call
	 * fails, the exception is reported and the root stays empty because it fails before the first
	 * addToRoot.
	 */
	public ColibriPreferences() {
		try {
			// This node's id is the same label string used as its title; most leaf nodes use fixed
			// lowercase ids instead.
			IPreferenceNode parametros = new PreferenceNode(LabelVARS.menu_parametros, new ParametrosPreference(
					LabelVARS.menu_parametros));
			parametros.add(new PreferenceNode("empresa", new EmpresaPreference(LabelVARS.menu_parametros_empresa)));
			parametros.add(new PreferenceNode("layouts", new LayoutsPreference(LabelVARS.menu_parametros_layouts)));
			// A non-manager user gets no templates node at all. The remaining nodes keep their
			// relative order.
			if (SyraVio.getUtilizador().isGestor()) {
				parametros.add(new PreferenceNode("templates", new TemplatesPreference(
						LabelVARS.menu_parametros_templates)));
			}
			parametros.add(new PreferenceNode("pesquisas", new PesquisasPreference(LabelVARS.menu_parametros_pesquisas)));
			// The page class is EntidadestiposPreference under the id "entidades". This is
			// separate from the "tabelas" entidades group below, which uses EntidadesPreference.
			parametros
					.add(new PreferenceNode("entidades", new EntidadestiposPreference(LabelVARS.menu_parametros_entidades)));
			parametros.add(new PreferenceNode("documentostipos", new DocumentostiposPreference(
					LabelVARS.menu_parametros_documentos)));
			// Same isGestor check as for templates. getUtilizador is called again rather than
			// reused.
			if (SyraVio.getUtilizador().isGestor()) {
				parametros.add(new PreferenceNode("utilizadores", new UtilizadoresPreference(
						LabelVARS.menu_parametros_utilizadores)));
			}
			// Unlike its siblings, this node is created with an empty id. The group nodes below
			// are given one too.
			parametros.add(new PreferenceNode("", new MapasPreference(LabelVARS.menu_parametros_mapas)));
			// Attached before tabelas is built, so a failure while building tabelas still leaves
			// parametros in the tree.
			addToRoot(parametros);

			// Parent page for the three groups; it becomes a top-level node only at the final
			// addToRoot.
			IPreferenceNode tabelas = new PreferenceNode("", new TabelasPreference(LabelVARS.menu_tabelas));
			// Artigos group node; the ten pages added next become its children.
			IPreferenceNode tabelas_artigos = new PreferenceNode("", new ArtigosPreference(LabelVARS.menu_tabelas_artigos));
			tabelas_artigos.add(new PreferenceNode("armazens", new ArmazensPreference(LabelVARS.menu_tabelas_artigos_armazens)));
			tabelas_artigos
					.add(new PreferenceNode("codigosiva", new CodigosivaPreference(LabelVARS.menu_tabelas_artigos_codigosiva)));
			tabelas_artigos.add(new PreferenceNode("isencoesiva", new IsencoesivaPreference(
					LabelVARS.menu_tabelas_artigos_isencoesiva)));
			tabelas_artigos
					.add(new PreferenceNode("retencoes", new RetencoesPreference(LabelVARS.menu_tabelas_artigos_retencoes)));
			tabelas_artigos.add(new PreferenceNode("unidadesmedida", new UnidadesmedidaPreference(
					LabelVARS.menu_tabelas_artigos_unidadesmedida)));
			tabelas_artigos.add(new PreferenceNode("grupos", new GruposPreference(LabelVARS.menu_tabelas_artigos_grupos)));
			tabelas_artigos.add(new PreferenceNode("familias", new FamiliasPreference(LabelVARS.menu_tabelas_artigos_familias)));
			tabelas_artigos.add(new PreferenceNode("tamanhos", new TamanhosPreference(LabelVARS.menu_tabelas_artigos_tamanhos)));
			tabelas_artigos.add(new PreferenceNode("cores", new CoresPreference(LabelVARS.menu_tabelas_artigos_cores)));
			tabelas_artigos
					.add(new PreferenceNode("precarios", new PrecariosPreference(LabelVARS.menu_tabelas_artigos_precarios)));
			// The artigos group is complete before it is attached, giving a three-level path:
			// tabelas, artigos, page.
			tabelas.add(tabelas_artigos);

			// Entidades group with eight pages, built and attached the same way as artigos.
			IPreferenceNode tabelas_entidades = new PreferenceNode("", new EntidadesPreference(LabelVARS.menu_tabelas_entidades));
			tabelas_entidades.add(new PreferenceNode("condicoespagamento", new CondicoespagamentoPreference(
					LabelVARS.menu_tabelas_entidades_condicoespagamento)));
			tabelas_entidades.add(new PreferenceNode("metodospagamento", new MetodospagamentoPreference(
					LabelVARS.menu_tabelas_entidades_metodospagamento)));
			tabelas_entidades.add(new PreferenceNode("condicoesentrega", new CondicoesentregaPreference(
					LabelVARS.menu_tabelas_entidades_condicoesentrega)));
			tabelas_entidades.add(new PreferenceNode("metodostransporte", new MetodostransportePreference(
					LabelVARS.menu_tabelas_entidades_metodostransporte)));
			tabelas_entidades.add(new PreferenceNode("codigospostais", new CodigospostaisPreference(
					LabelVARS.menu_tabelas_entidades_codigospostais)));
			tabelas_entidades.add(new PreferenceNode("paises", new PaisesPreference(LabelVARS.menu_tabelas_entidades_paises)));
			tabelas_entidades.add(new PreferenceNode("vendedores", new VendedoresPreference(
					LabelVARS.menu_tabelas_entidades_vendedores)));
			tabelas_entidades.add(new PreferenceNode("funcionarios", new FuncionariosPreference(
					LabelVARS.menu_tabelas_entidades_funcionarios)));
			tabelas.add(tabelas_entidades);

			// Bancos group with three pages, attached as the last child of tabelas.
			IPreferenceNode tabelas_bancos = new PreferenceNode("", new BancosPreference(LabelVARS.menu_tabelas_bancos));
			tabelas_bancos.add(new PreferenceNode("contasbancarias", new ContasbancariasPreference(
					LabelVARS.menu_tabelas_bancos_contasbancarias)));
			tabelas_bancos.add(new PreferenceNode("tiposmovimento", new TiposmovimentoPreference(
					LabelVARS.menu_tabelas_bancos_tiposmovimento)));
			tabelas_bancos.add(new PreferenceNode("moedas", new MoedasPreference(LabelVARS.menu_tabelas_bancos_moedas)));
			tabelas.add(tabelas_bancos);
			// Last step: without it none of the tabelas groups would reach the dialog. An
			// exception earlier in the tabelas block skips this line.
			addToRoot(tabelas);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
