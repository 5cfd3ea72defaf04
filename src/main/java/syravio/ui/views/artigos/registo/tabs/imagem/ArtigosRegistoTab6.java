/*
 * Shows, imports and removes a picture that is kept as raw bytes on the article held in the view's
 * parameters. Construction builds a two-column grid with an import button, a remove button and an
 * image label below them, then shows the stored picture unless the command is "Novo". Each button
 * first changes the article's bytes and then calls loadImage, which rebuilds the label's SWT Image
 * from those bytes and disposes the one it replaces. A dispose listener on the label frees
 * whatever Image is still shown when the tab goes away.
 */
package syravio.ui.views.artigos.registo.tabs.imagem;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.file.FileUtils;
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
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoTab6 extends CustomTabItem {
    private Composite composite_imagem;
    private final TabFolder tabFolder;
    private Button button_importar;
    private Button button_remover;
    private Label label_imagem;
    private final ArtigosRegistoView view;

    public ArtigosRegistoTab6(ArtigosRegistoView view, TabFolder tabFolder) {
        super(tabFolder);
        this.view = view;
        this.tabFolder = tabFolder;
        createContents();
    }

    /**
     * Steps run in order inside one try, so an exception in any step skips the steps after it and
     * is passed to ExceptionHandler.
     */
    public void createContents() {
        try {
            setText(LabelVARS.artigos_tab6);
            createComposite();
            initializeData();
            createValidator();
            registerValidator();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    private void initializeData() {
        // num artigo existente, mostrar a imagem guardada
        if (!"Novo".equals(view.getParameters().getComando())) {
            loadImage();
        }
    }

    /**
     * The article's bytes are the only source of truth; the label is rebuilt from them on every
     * call, so callers change the bytes first and call this afterwards.
     */
    public void loadImage() {
        try {
            if (view.getParameters().getArtigo().getImagem() != null) {
                // If the bytes cannot be decoded the constructor throws before the label is
                // touched, so the label keeps showing its earlier picture.
                Image imagem = new Image(Display.getDefault(), new ByteArrayInputStream(view.getParameters().getArtigo().getImagem()));
                Image anterior = label_imagem.getImage();
                label_imagem.setImage(imagem);
                // The old Image is disposed only after the new one is set, so the label never
                // holds a disposed Image.
                if (anterior != null) {
                    anterior.dispose();
                }
                // Packing resizes the label and then the composite to the natural size of the new
                // picture.
                label_imagem.pack();
                composite_imagem.pack();
            } else {
                Image anterior = label_imagem.getImage();
                label_imagem.setImage(null);
                if (anterior != null) {
                    anterior.dispose();
                }
            }
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    private void importImage() {
        try {
            // abertura da janela de importação
            File file = new FileImport("*.jpg;*.jpeg;*.gif;*.ico;*.png;*.bmp").openFile(Display.getCurrent().getActiveShell());
            // foi escolhido um ficheiro
            if (file != null) {
                // colocar os bytes no artigo
                view.getParameters().getArtigo().setImagem(FileUtils.readBytesStream(file));
            }
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    private void createComposite() {
        try {
            composite_imagem = new Composite(tabFolder, SWT.NONE);
            // Two columns let the two buttons sit side by side on the first row.
            SWTFactory.newGridLayout(composite_imagem, 2);
            setControl(composite_imagem);

            button_importar = new Button(composite_imagem, SWT.NONE);
            button_importar.setLayoutData(new GridData());
            button_importar.setText(LabelVARS.botao_importar);
            button_importar.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    importImage();
                    loadImage();
                }
            });

            button_remover = new Button(composite_imagem, SWT.NONE);
            button_remover.setLayoutData(new GridData());
            button_remover.setText(LabelVARS.botao_remover);
            button_remover.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    // Clearing the bytes and then reloading sends loadImage into its null branch.
                    view.getParameters().getArtigo().setImagem(null);
                    loadImage();
                }
            });

            label_imagem = new Label(composite_imagem, SWT.NONE);
            // Spanning both columns puts the picture on its own row under the buttons, anchored
            // top-left while taking the spare space.
            GridData gd_label_imagem = new GridData(SWT.LEFT, SWT.TOP, true, true, 2, 1);
            label_imagem.setLayoutData(gd_label_imagem);
            // An SWT Image holds a native resource that the Label does not free on its own, so the
            // one still shown is disposed here.
            label_imagem.addDisposeListener(new DisposeListener() {
                public void widgetDisposed(DisposeEvent e) {
                    Image atual = label_imagem.getImage();
                    if (atual != null) {
                        atual.dispose();
                    }
                }
            });

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    public void createValidator() {
    }

    public void registerValidator() {
    }

    public void unregisterValidator() {
    }

}
