/*
 * The constructor stores the container and command, then createContents builds the form, fills it
 * and wires the buttons before layout and pack size the window. Both the initial fill and the save
 * path read comando and the container's current licence, and both compare comando with Editar, so
 * any other value acts as a new licence. Saving goes through getNewObject, and only a licence that
 * was built reaches the container and closes the dialog.
 */
package syravio.ui.shells.licencas;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.converters.TextToXml;
import syravio.dao.xmlbeans.converters.XmlToText;
import syravio.ui.views.licencas.LicencasContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.xml.licencas.LicencaDocument;

/**
 * Modal dialog for one licence of the list: "Novo" starts a blank form with the next id and
 * today's date, "Editar" shows the container's licence. Saving builds a new licence from the
 * fields and hands it to the container. The checksum is never made here: an edited licence keeps
 * the one it had, a new one has none, so neither passes the licence check by this dialog.
 */
public class LicencasShell extends CustomShell
{
	private Composite composite_container;
	private Composite composite_botoes;
	
	private Text text_licencaid;
	private Text text_data;
	private Text text_validade;
	private Text text_tipo;
	private Text text_certificacao;
	private Text text_codigo;
	private Text text_nome;
	private Text text_morada;
	private Text text_codigopostal;
	private Text text_nif;
	private Text text_telefone;
	private Text text_fax;
	private Text text_email;
	
	private Button button_gravar;
	private Button button_sair;
	
	private final TraverseSupport traverseSupport = new TraverseSupport();
	private final LicencasContainer tableContainer;
	private final String comando;
	
	/**
	 * comando is kept for both initializeData and saving; the container supplies the licence to
	 * edit and receives the result.
	 */
	public LicencasShell(Shell parent_shell, LicencasContainer tableContainer, String comando)
	{
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);
		this.tableContainer = tableContainer;
		this.comando = comando;
		
		// Contents come first so that pack can size the window to the finished form.
		createContents();
		
		setLayout(new GridLayout());
		pack();
	}
	
	protected void createContents()
	{
		try
		{
			setText(LabelVARS.toolbar_licencas);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			
			// initializeData needs the text fields, and listeners are added last, after the form
			// has been filled.
			createComposite();
			createButtons();
			initializeData();
			addButtonsListeners();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	private void createComposite()
	{
		composite_container = new Composite(this, SWT.NONE);
		// Two columns: each createText call adds a label cell and a text cell, so fields appear
		// one per row in call order.
		SWTFactory.newGridLayout(composite_container, 2);
		
		text_licencaid = createText(LabelVARS.licencas_id, 100);
		// The id is given by the list, not typed.
		text_licencaid.setEnabled(false);
		text_data = createText(LabelVARS.licencas_data, 100);
		text_validade = createText(LabelVARS.condicoespagamento_periodo, 100);
		text_tipo = createText(LabelVARS.licencas_tipo, 100);
		text_certificacao = createText(LabelVARS.licencas_certificacao, 100);
		text_codigo = createText(LabelVARS.login_licenca_codigo, 300);
		// titular
		text_nome = createText(LabelVARS.licencas_nome, 300);
		text_morada = createText(LabelVARS.empresa_morada, 300);
		text_codigopostal = createText(LabelVARS.empresa_codigopostal, 300);
		text_nif = createText(LabelVARS.licencas_nif, 100);
		text_telefone = createText(LabelVARS.empresa_telefone, 100);
		text_fax = createText(LabelVARS.empresa_fax, 100);
		text_email = createText(LabelVARS.empresa_email, 300);
	}
	
	/**
	 * One label and text pair per row; Enter moves to the next field.
	 */
	private Text createText(String label, int width)
	{
		Label label_campo = new Label(composite_container, SWT.NONE);
		label_campo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_campo.setText(label);
		
		Text text = new Text(composite_container, SWT.BORDER);
		GridData gd_text = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text.widthHint = width;
		text.setLayoutData(gd_text);
		traverseSupport.addTraverseSupport(text);
		return text;
	}
	
	private void createButtons()
	{
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		// Two columns put the save and exit buttons side by side, aligned right.
		SWTFactory.newGridLayout(composite_botoes, 2);
		
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
	private void initializeData() throws Exception
	{
		// The comparison is exact and case-sensitive; a null or any other command takes the
		// new-licence branch.
		if ("Editar".equals(comando))
		{
			LicencaDocument.Licenca licenca = tableContainer.getLicenca();
			text_licencaid.setText(Integer.toString(licenca.getLicencaid()));
			text_data.setText(XmlToText.getDate(licenca.getData()));
			text_validade.setText(Integer.toString(licenca.getValidade()));
			text_tipo.setText(XmlToText.getString(licenca.getTipo()));
			text_certificacao.setText(XmlToText.getString(licenca.getCertificacao()));
			text_codigo.setText(XmlToText.getString(licenca.getCodigo()));
			// The holder's details live in a nested element of the licence.
			LicencaDocument.Licenca.Titular titular = licenca.getTitular();
			text_nome.setText(XmlToText.getString(titular.getNome()));
			text_morada.setText(XmlToText.getString(titular.getMorada()));
			text_codigopostal.setText(XmlToText.getString(titular.getCodigopostal()));
			text_nif.setText(XmlToText.getString(titular.getNif()));
			text_telefone.setText(XmlToText.getString(titular.getTelefone()));
			text_fax.setText(XmlToText.getString(titular.getFax()));
			text_email.setText(XmlToText.getString(titular.getEmail()));
		}
		else
		{
			// Only id, date and validity get values; the remaining fields start empty.
			text_licencaid.setText(Integer.toString(tableContainer.getNextLincencaId()));
			text_data.setText(XmlToText.getDate(TimeDateUtils.getCalendar()));
			// Validity starts at 0 and must stay numeric, since saving converts it back to an
			// integer.
			text_validade.setText("0");
		}
	}
	
	/**
	 * Null, after reporting the error, when a field does not convert (e.g. a bad date).
	 */
	private LicencaDocument.Licenca getNewObject()
	{
		try
		{
			// A fresh instance on every save, so nothing of the edited licence survives except
			// what is copied back below.
			LicencaDocument.Licenca licenca = LicencaDocument.Licenca.Factory.newInstance();
			// The disabled id field is read back as it stands, so an edited licence keeps its id
			// and a new one takes the id proposed by the container.
			licenca.setLicencaid(TextToXml.getInteger(text_licencaid.getText()));
			licenca.setData(TextToXml.getCalendar(text_data.getText()));
			licenca.setValidade(TextToXml.getInteger(text_validade.getText()));
			licenca.setTipo(TextToXml.getString(text_tipo.getText()));
			licenca.setCertificacao(TextToXml.getString(text_certificacao.getText()));
			// Partner and checksum are not edited: kept from the licence being edited.
			LicencaDocument.Licenca anterior = "Editar".equals(comando) ? tableContainer.getLicenca() : null;
			// A new licence gets an empty partner.
			licenca.setParceiro(anterior == null ? "" : XmlToText.getString(anterior.getParceiro()));
			licenca.setCodigo(TextToXml.getString(text_codigo.getText()));
			// addNewTitular attaches an empty holder element that the following setters fill.
			LicencaDocument.Licenca.Titular titular = licenca.addNewTitular();
			titular.setNome(TextToXml.getString(text_nome.getText()));
			titular.setMorada(TextToXml.getString(text_morada.getText()));
			titular.setCodigopostal(TextToXml.getString(text_codigopostal.getText()));
			titular.setNif(TextToXml.getString(text_nif.getText()));
			titular.setTelefone(TextToXml.getString(text_telefone.getText()));
			titular.setFax(TextToXml.getString(text_fax.getText()));
			titular.setEmail(TextToXml.getString(text_email.getText()));
			// A new licence gets empty checksum text; an edited one copies the old checksum
			// unchanged, whatever the fields now hold.
			licenca.setChecksum(anterior == null ? "" : XmlToText.getString(anterior.getChecksum()));
			return licenca;
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
			return null;
		}
	}
	
	private void addButtonsListeners()
	{
		// One adapter serves both buttons and tells them apart by the event source.
		SelectionListener selectionListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// Sair closes without saving.
				if (e.getSource() == button_gravar) actionGravar();
				else dispose();
			}
		};
		
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	private void actionGravar()
	{
		try
		{
			LicencaDocument.Licenca licenca = getNewObject();
			// The dialog stays open while a field does not convert.
			if (licenca != null)
			{
				// The container is given the licence first and then receives comando with
				// insertObject; the dialog closes only after both calls return.
				tableContainer.setLicenca(licenca);
				tableContainer.insertObject(comando);
				dispose();
			}
		}
		catch (Exception e)
		{
			// A failure in the container skips dispose, so the dialog stays open with its fields
			// intact.
			ExceptionHandler.error(e);
		}
	}
}
