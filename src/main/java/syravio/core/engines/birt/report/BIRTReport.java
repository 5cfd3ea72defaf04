/*
 * Builds and delivers a report from a stored template. initialize must run first: it chains
 * processFilter, processQuery and processCollection, each feeding its result to the next, and
 * keeps the resulting BIRTRender. postInitialize then closes the query and sends the rendered file
 * to the view's browser, a preview view or an email, depending on the action. birtParameters is
 * shared by every step and collects the title, query dates, readable filter and document fields.
 * Each step catches its own exceptions and passes them to ExceptionHandler, so a failed step hands
 * on an empty collection or a null render instead of throwing.
 */
package syravio.core.engines.birt.report;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.dma.utils.apache.mail.EmailAttachment;
import org.dma.utils.apache.mail.SendMail;
import org.dma.utils.apache.mail.ServerParameters;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.business.utils.HashGenerator;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.DatabaseMethods;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Templates;
import syravio.ui.workbench.views.IView;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.database.FilterVARS;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

public class BIRTReport {
	/**
	 * Action codes read by the switch in postInitialize; ACTION_EMAIL is also fixed by the email
	 * constructor.
	 */
	public static final int ACTION_PRINT = 0;
	public static final int ACTION_PREVIEW = 1;
	public static final int ACTION_EMAIL = 2;

	private final Templates template;
	private final FilterMap filterMap;

	private final int action;
	private final String entidade;
	private String toemail;
	private String toname;
	private String description;

	private QueryDefinition queryDefinition;
	private final BIRTParameters birtParameters = new BIRTParameters();
	private BIRTRender birtRender;

	public BIRTReport(Templates template, FilterMap filterMap, int action) {
		this.template = template;
		this.filterMap = filterMap;
		this.action = action;
		this.entidade = "";
	}

	public BIRTReport(Templates template, FilterMap filterMap, int action, String entidade) {
		this.template = template;
		this.filterMap = filterMap;
		this.action = action;
		this.entidade = entidade;
	}

	/**
	 * The only constructor that sets toemail, toname and description, which sendMail uses as the
	 * recipient and attachment name.
	 */
	public BIRTReport(Templates template, FilterMap filterMap, String entidade, String toemail, String toname, String description) {
		this.template = template;
		this.filterMap = filterMap;

		this.action = ACTION_EMAIL;
		this.entidade = entidade;
		this.toemail = toemail;
		this.toname = toname;
		this.description = description;
	}

	public void initialize() {
		Debug.info();

		// TITULO
		birtParameters.setTitulo(template.getDescricao());
		birtRender = processCollection(processQuery(processFilter()));
	}

	public FilterMap processFilter() {
		Debug.info();
		try {
			// This local copy, reloaded by code, shadows the field, and the rest of this method
			// reads the reloaded template's type, table, layout and filter.
			Templates template = DatabaseManager.loadTemplates(this.template.getCodigo(), false);
			String tableName = FilterVARS.TABLES[template.getTabela()];

			// ACUMULADOS: PERIODO DEFINIDO OU 1.º >= COM TODAS AS DATAS
			if (template.getTipo() == 2) {
				Debug.info("### TEMPLATE ACUMULADOS ###");

				String fieldName = LayoutUtils.getFirstField(tableName, LayoutUtils.toArray(template.getLayout()), "Date");
				if (fieldName != null) {
					Debug.info("fieldName", fieldName);
					// The filter is compacted before containsRule searches it for a ">=" rule on
					// the date field.
					filterMap.compact();

					int index = filterMap.containsRule(fieldName, ">=");
					Debug.info("index", index);

					// The dates are extracted only when containsRule returns exactly 0; any other
					// result leaves the filter and datasQuery unchanged.
					if (index == 0) {
						filterMap.process();
						List<FilterOperandMap> operandos = filterMap.getFieldMap(fieldName).getOperands();
						filterMap.removeFirstOperand(fieldName);

						// Each operand is parsed with ParamsVARS.DATE_FORMAT into the slot with
						// the same index; with two operands, datasQuery[0] and datasQuery[1] are
						// filled.
						Date[] datasQuery = birtParameters.getDatasQuery();
						for (int i = 0; i < operandos.size(); i++) {
							datasQuery[i] = TimeDateUtils.getDate(operandos.get(i).getConverted(), ParamsVARS.DATE_FORMAT);

							Debug.info("operandos", operandos.get(i));
							Debug.info("datasQuery", datasQuery[i]);
						}
						birtParameters.setDatasQuery(datasQuery);
					}
				}
			}

			// The template's own filter is merged in on every path, after any date operand has
			// been taken out of the user's filter.
			filterMap.mergeFrom(template.getFiltro());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		// The same FilterMap instance passed in is returned, mutated; after an exception it is
		// returned in whatever state was reached.
		return filterMap;
	}

	/**
	 * Builds a fixed field prefix and ordering from the template type and table, merges the prefix
	 * ahead of the template layout, and runs the query through a DatabaseManager method picked by
	 * name for the table.
	 */
	public Collection<Object> processQuery(FilterMap filterMap) {
		Debug.info();
		Collection<Object> collection = new ArrayList<Object>();

		try {
			String[] layout = new String[0];
			String[] ordering = new String[0];

			// Type 0 templates on tables 2 and 5 prepend fixed fields and are ordered by document
			// type code, series and number; other tables of type 0 get no prefix and no ordering.
			if (template.getTipo() == 0) {
				switch (template.getTabela()) {
				case 2:
					layout = new String[] { "tipodocumento.vias", "seriedocumento.serie", "numerodocumento" };
					ordering = new String[] { "tipodocumento.codigo", "seriedocumento.serie", "numerodocumento" };
					break;
				case 5:
					layout = new String[] { "tipodocumento.vias", "tipodocumento.tipodocumentosaft", "seriedocumento.serie", "numerodocumento", "datacriacao", "total", "hash", "estado" };
					ordering = new String[] { "tipodocumento.codigo", "seriedocumento.serie", "numerodocumento" };
					break;
				}
			} else {
				ordering = new String[] { DatabaseMap.getTableKey(filterMap.getTableName()) };
			}

			queryDefinition = new QueryDefinition(filterMap, ArrayUtils.merge(layout, LayoutUtils.toArray(template.getLayout())), ordering);

			birtParameters.setFiltro(queryDefinition.getFilterMap().buildReadable());

			// The method is looked up with the exact runtime class of queryDefinition as its
			// single parameter type; invoke is given DatabaseManager.class as receiver, which Java
			// ignores for a static method.
			Method method = DatabaseManager.class.getDeclaredMethod(DatabaseMethods.getMethod(2, queryDefinition.getTableName()), queryDefinition.getClass());
			Debug.info("### QUERY START ###", method);
			collection = (Collection<Object>) method.invoke(DatabaseManager.class, queryDefinition);
			Debug.info("### QUERY END ###", collection.size());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		// If the lookup or the query fails, the empty list created above is returned, so
		// processCollection creates no render.
		return collection;
	}

	/**
	 * Returns null for an empty collection, which postInitialize reports as no results; otherwise
	 * it reads the first element for document details and builds the render.
	 */
	public BIRTRender processCollection(Collection<Object> collection) {
		Debug.info();
		BIRTRender birtRender = null;

		try {
			if (collection.size() != 0) {
				Integer vias = null;
				boolean deleted = false;

				if (template.getTipo() == 0) {
					// Only the first element is inspected; the casts below rely on the query for
					// tables 2 and 5 returning those document classes.
					Object element = collection.iterator().next();

					switch (template.getTabela()) {
					case 2:
						Artigosdocumentos documento = (Artigosdocumentos) element;
						vias = documento.getTipodocumento().getVias();
						// If the description is "Fatura" and the series and number texts are "A"
						// and "12", the title becomes "Fatura (A/12)".
						birtParameters.setTitulo(birtParameters.getTitulo() + " (" + documento.getSeriedocumentoToText() + "/" + documento.getNumerodocumentoToText() + ")");
						break;
					case 5:
						Entidadesdocumentos documento2 = (Entidadesdocumentos) element;
						vias = documento2.getTipodocumento().getVias();
						// A document with estado equal to 1 is passed to the render as deleted.
						deleted = documento2.getEstado() == 1;
						birtParameters.setTitulo(birtParameters.getTitulo() + " (" + documento2.getSeriedocumentoToText() + "/" + documento2.getNumerodocumentoToText() + ")");
						birtParameters.setDatacriacao(documento2.getDatacriacaoToText(TimeDateUtils.CHECK_DATE_FORMAT));
						birtParameters.setTotal(documento2.getTotal());
						// The second argument is true when the document type's tipodocumentosaft
						// is non-zero.
						birtParameters.setMensagem(HashGenerator.generateReportMessage(documento2.getHash(), documento2.getTipodocumento().getTipodocumentosaft() != 0));
						break;
					}
				}

				Debug.info("template", template.getCodigo());
				Debug.info("vias", vias);
				Debug.info("deleted", deleted);
				Debug.info("action", action);

				// For templates not of type 0, or other tables, vias stays null and deleted stays
				// false.
				birtRender = new BIRTRender(collection, template, vias, deleted, action, birtParameters);
				if (!birtRender.process()) {
					// The render is still returned after a failed process; postInitialize then
					// depends on getReportFile returning null to show nothing.
					DialogHandler.error(LabelVARS.operacao_preverrelatorio[0] + ": " + LabelVARS.msgwin_info_operacaointerrompida);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return birtRender;
	}

	/**
	 * Closes the prepared query before acting on the render; the view argument is used only for
	 * ACTION_PRINT.
	 */
	public void postInitialize(IView view) {
		try {
			if (queryDefinition != null) {
				queryDefinition.closeQuery();
			}

			// MOSTRA O RELATORIO
			if (birtRender != null) {
				String reportFile = birtRender.getReportFile();
				Debug.info("reportFile", reportFile);

				// A null report file shows nothing, while a null render shows the no-results
				// message.
				if (reportFile != null) {
					switch (action) {
					case ACTION_PRINT:
						view.setBrowser(reportFile);
						break;
					case ACTION_PREVIEW:
						// This local variable shadows the action field; the switch has already
						// read the field.
						OpenViewAction action = new OpenViewAction("ReportView", reportFile, birtParameters.getTitulo());
						action.run();
						break;
					case ACTION_EMAIL:
						sendMail(reportFile);
						break;
					}
				}
			} else {
				DialogHandler.information(LabelVARS.operacao_pesquisarregistos[0], LabelVARS.msgwin_info_operacaosemresultados);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Sends the report file as a PDF attachment named after description, using company 0 as sender
	 * and the stored SMTP settings.
	 */
	private void sendMail(String reportFile) {
		try {
			// PEGA EMAIL EMPRESA
			Empresa empresa = DatabaseManager.loadEmpresa(0);

			// Both the company email and the recipient must be non-empty, otherwise the parameters
			// error is shown and nothing is sent.
			if (!empresa.getEmail().isEmpty() && !toemail.isEmpty()) {
				// Authentication is enabled only when the stored flag equals 1.
				ServerParameters server = new ServerParameters(SyraVio.getParametros().getSmtpserver(), SyraVio.getParametros().getSmtpport(),
						SyraVio.getParametros().getSmtpauthentication() == 1, SyraVio.getParametros().getSmtpuser(),
						SyraVio.getParametros().getSmtppassword());
				if (!SendMail.send(server, empresa.getEmail(), empresa.getNome(), toemail, toname, "Documento Electr\u00f3nico", SyraVio.getParametros()
						.getTextoemail(), new EmailAttachment(reportFile, description + "." + "pdf", description))) {
					DialogHandler.error(LabelVARS.msgwin_erro_emailenvio);
				}
			} else {
				DialogHandler.error(LabelVARS.msgwin_erro_emailparametros);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
