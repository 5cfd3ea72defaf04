/*
 * Checks the emission form's fields and sets which toolbar buttons are enabled. validateInput
 * marks the entity and NIF fields with an error message when the document has no entity or when
 * the NIF fails the check against that entity. validateToolbar starts each button from the user's
 * permission on "entidadesdocumentos", then switches buttons off according to the view's state: a
 * running job, editability, the current command, validation errors, unsaved changes, an empty
 * lines table and an empty clipboard. Exceptions go to ExceptionHandler instead of propagating.
 */
package syravio.ui.views.entidades.emissao;

import org.dma.utils.eclipse.ClipboardManager;

import syravio.SyraVio;
import syravio.business.utils.EntidadesUtils;
import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * Class with validation definitions for the existing graphical objects on this
 * form.
 * 
 * Class que define a validação dos objectos gráficos do ecrã.
 * 
 */
public class EntidadesEmissaoValidator extends FieldValidator implements IFieldValidator
{
	private final EntidadesEmissaoView view;

	/**
	 * Constructor.
	 * 
	 * @param comando - a command
	 * @param view - a view
	 */
	public EntidadesEmissaoValidator(String comando, EntidadesEmissaoView view)
	{
		super(comando);

		this.view = view;
	}

	@Override
	public void validateInput()
	{
		try
		{
			/* Check entity */
			if (view.getParameters().getEntidadesdocumentos().getEntidade() == null)
			{
				// There is no early return here, so the NIF check below still runs when the entity
				// is null.
				getProperty("entidade").setError(LabelVARS.msgbar_erro_campoconteudo);
			}

			/* Check NIF */
			if (!EntidadesUtils.isNIFValid(view.getParameters().getEntidadesdocumentos().getEntidade(), getProperty("nif").getText()))
			{
				// The typed NIF is judged together with the document's entity through
				// EntidadesUtils.isNIFValid.
				getProperty("nif").setError(LabelVARS.msgbar_erro_campoconteudo);
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar()
	{
		try
		{
			// Each button starts from the user's permission for its command, and every later check
			// can only turn a button off, never on.
			boolean button_novo = SyraVio.hasPermission("entidadesdocumentos", "Novo");
			boolean button_gravar = SyraVio.hasPermission("entidadesdocumentos", "Gravar");
			boolean button_remover = SyraVio.hasPermission("entidadesdocumentos", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("entidadesdocumentos", "Duplicar");
			boolean button_alterar = SyraVio.hasPermission("entidadesdocumentos", "Alterar");
			boolean button_colar = SyraVio.hasPermission("entidadesdocumentos", "Colar");
			boolean button_imprimir = SyraVio.hasPermission("entidadesdocumentos", "Imprimir");
			boolean button_prever = SyraVio.hasPermission("entidadesdocumentos", "Prever");
			boolean button_enviar = SyraVio.hasPermission("entidadesdocumentos", "Email");
			// Previous and next need no permission and are disabled only while a job runs.
			boolean button_anterior = true;
			boolean button_proximo = true;

			/* Check if a job is running */
			if (view.isJobRunning())
			{
				// While a job is running, every button is disabled, navigation included.
				button_novo = false;
				button_gravar = false;
				button_remover = false;
				button_duplicar = false;
				button_alterar = false;
				button_colar = false;
				button_imprimir = false;
				button_prever = false;
				button_enviar = false;
				button_anterior = false;
				button_proximo = false;
			}
			else
			{
				/* Check Save button */
				if (!view.isEditable())
				{
					// A document that is not editable can be neither saved nor altered.
					button_gravar = false;
					button_alterar = false;
				}

				/* Check Remove button */
				if (!view.isDeletable() && !view.isEditable())
				{
					// Remove stays available if the document is deletable or editable; for
					// example, deletable but not editable still allows it.
					button_remover = false;
				}

				/* Check Remove and Duplicate buttons */
				if (!"Editar".equals(view.getParameters().getComando()))
				{
					// Remove and duplicate are allowed only under the "Editar" command, so after
					// "Duplicar" or "Colar" both stay off.
					button_remover = false;
					button_duplicar = false;
				}

				view.getParameters().getComando();

				/* Check validation errors */
				if (view.getValidationManager().hasError())
				{
					// Validation errors block save, alter, print, preview and email, but not new,
					// remove or duplicate.
					button_gravar = false;
					button_alterar = false;
					button_imprimir = false;
					button_prever = false;
					button_enviar = false;
				}

				/* Check if is dirty */
				if (!view.isDirty())
				{
					// Save also needs unsaved changes, while alter does not.
					button_gravar = false;
				}

				/* Check rows */
				if (view.getTab_linhas().getTableContainer().getSize() == 0)
				{
					// A document with no lines cannot be saved, altered, printed, previewed or
					// emailed.
					button_gravar = false;
					button_alterar = false;
					button_imprimir = false;
					button_prever = false;
					button_enviar = false;
				}

				/* Check clipboard */
				if (!ClipboardManager.hasObject())
				{
					// Paste needs any object on the clipboard; its type is checked only when
					// pasting.
					button_colar = false;
				}
			}

			/* Update the interface state */
			view.getButton_novo().setEnabled(button_novo);
			view.getButton_gravar().setEnabled(button_gravar);
			view.getButton_remover().setEnabled(button_remover);
			view.getButton_duplicar().setEnabled(button_duplicar);
			view.getButton_alterar().setEnabled(button_alterar);
			view.getButton_colar().setEnabled(button_colar);
			view.getButton_imprimir().setEnabled(button_imprimir);
			view.getButton_prever().setEnabled(button_prever);
			view.getButton_enviar().setEnabled(button_enviar);
			view.getButton_anterior().setEnabled(button_anterior);
			view.getButton_proximo().setEnabled(button_proximo);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
}
