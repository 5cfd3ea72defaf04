package syravio.ui.preferencespage.parametros.empresa.imagens;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Empresa;
import syravio.ui.preferencespage.parametros.empresa.EmpresaPreference;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

/**
 * Tab de imagens da Empresa.
 */
public class EmpresaTab2 extends CustomTabItem
{
    /* Containers */
    private Composite composite_imagens;

    /* TabFolder */
    private final TabFolder tabFolder;

    /* Botoes */
    private Button button_importar;
    private Button button_remover;
    private Label label_logotipo;

    /* Campos */
    private final DataBindingContext bindingContext = new DataBindingContext();

    /* Preferências */
    private final EmpresaPreference preference;
    private EmpresaTab2Validator validator;

    /* Suporte */
    private TraverseSupport traverseSupport;

    /* Empresa */
    private final Empresa empresa;

    /**
     * Construtor
     */
    public EmpresaTab2(final TabFolder tabFolder, final EmpresaPreference preference)
    {
	// Super
	super(tabFolder);

	// Pega preferencia
	this.preference = preference;

	// Inicia a variável do tab
	this.tabFolder = tabFolder;

	// Inicia entidade
	empresa = preference.getEmpresa();

	// Cria o resto
	createContents();
    }

    /**
     * Cria os objectos.
     */
    public void createContents()
    {
	// Runs from the constructor once empresa is set. createComposite must come before
	// initializeData, because loadImage writes to label_logotipo and composite_imagens. Errors go
	// to ExceptionHandler and are not rethrown, so the tab is still built.
	try
	{
	    // Título
	    setText(LabelVARS.empresa_tab2);

	    // Cria o painel e os componentes
	    createComposite();

	    // Inicializa a informação
	    initializeData();
	}
	catch (Exception e)
	{
	    ExceptionHandler.error(e);
	}
    }

    /**
     * Inicializa a informação
     */
    private void initializeData()
    {
	// Shows the logo the Empresa holds when the tab is built.
	loadImage();
    }

    /**
     * Carrega a imagem
     */
    public void loadImage()
    {
	// Imagem
	Image imagem;

	// A null logo clears the label. Otherwise the bytes are decoded into a new Image on the
	// default display. If decoding fails, the handler gets the error and the label keeps its
	// previous image.
	try
	{
	    // Existe imagem?
	    if (empresa.getLogotipo() != null)
	    {
		// Carrega imagem
		imagem = new Image(Display.getDefault(), new ByteArrayInputStream(empresa.getLogotipo()));

		// Passa
		Image anterior = label_logotipo.getImage();
		label_logotipo.setImage(imagem);
		if (anterior != null)
		    anterior.dispose();

		// Acerta a dimensão da imagem
		label_logotipo.pack();

		// Acerta os painéis
		composite_imagens.pack();
	    }
	    else
	    {
		// Passa
		Image anterior = label_logotipo.getImage();
		label_logotipo.setImage(null);
		if (anterior != null)
		    anterior.dispose();
	    }
	}
	catch (Exception e)
	{
	    ExceptionHandler.error(e);
	}
    }

    /**
     * Importa a imagem
     */
    private void importImage()
    {
	// Ficheiro
	File file;

	// A null file means the dialog returned no file, and the logo stays as it was. The bytes are
	// stored unchecked; they are only decoded later, by loadImage.
	try
	{
	    // Abre o ficheiro
	    file = new FileImport("*.jpg;*.jpeg;*.gif;*.ico;*.png;*.bmp").openFile(Display.getCurrent().getActiveShell());

	    // Valido?
	    if (file != null)
	    {
		// Carrega a imagem para a EMPRESA
		empresa.setLogotipo(FileUtils.readBytesStream(file));
	    }
	}
	catch (Exception e)
	{
	    ExceptionHandler.error(e);
	}
    }

    /**
     * Cria o painel de containers
     */
    private void createComposite()
    {
	// Two-column grid: each button takes one cell and the logo label spans both columns below
	// them.
	try
	{
	    // Cria
	    composite_imagens = new Composite(tabFolder, SWT.NONE);

	    // Layout
	    SWTFactory.newGridLayout(composite_imagens, 2);

	    // Passa painel para o TAB
	    setControl(composite_imagens);

	    // Importar
	    button_importar = new Button(composite_imagens, SWT.NONE);

	    // Layout
	    button_importar.setLayoutData(new GridData());

	    // Nome
	    button_importar.setText(LabelVARS.botao_importar);

	    // Listener
	    button_importar.addSelectionListener(new SelectionAdapter()
	    {
		// loadImage must follow importImage so the label shows the new bytes. If the dialog
		// returned no file, it reloads the unchanged logo.
		@Override
		public void widgetSelected(final SelectionEvent e)
		{
		    // Importa imagem
		    importImage();

		    // Carrega imagem
		    loadImage();
		}
	    });

	    // Remover
	    button_remover = new Button(composite_imagens, SWT.NONE);

	    // Layout
	    button_remover.setLayoutData(new GridData());

	    // Nome
	    button_remover.setText(LabelVARS.botao_remover);

	    // Listener
	    button_remover.addSelectionListener(new SelectionAdapter()
	    {
		// Setting the logo to null makes the following loadImage clear the label.
		@Override
		public void widgetSelected(final SelectionEvent e)
		{
		    // Remove imagem
		    empresa.setLogotipo(null);

		    // Carrega imagem
		    loadImage();
		}
	    });

	    // Label da imagem
	    label_logotipo = new Label(composite_imagens, SWT.NONE);

	    // Layout
	    label_logotipo.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 2, 1));

	    // Liberta a imagem quando a label é destruída
	    label_logotipo.addDisposeListener(new DisposeListener()
	    {
		@Override
		public void widgetDisposed(final DisposeEvent e)
		{
		    Image img = ((Label) e.widget).getImage();
		    if (img != null)
			img.dispose();
		}
	    });
	}
	catch (Exception e)
	{
	    ExceptionHandler.error(e);
	}
    }

    /**
     * Devolve o painel
     */
    public Composite getComposite()
    {
	return composite_imagens;
    }
}
