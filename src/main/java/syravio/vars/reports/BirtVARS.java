package syravio.vars.reports;

import syravio.vars.rcp.FileVARS;

/**
 * Images of the BIRT perspective and reports, as file paths under the plug-in's images/ folder.
 */
public class BirtVARS {

	// shown while the BIRT perspective opens (BIRTSplash)
	public static final String SPLASH_IMAGE = FileVARS.IMAGES_FOLDER+"splash"+"."+FileVARS.IMAGES_EXT_JPG;
	// master page backgrounds (BIRTRender): watermark and cancelled document
	public static final String WATERMARK_IMAGE = FileVARS.IMAGES_FOLDER+"watermark"+"."+FileVARS.IMAGES_EXT_JPG;
	public static final String DELETED_IMAGE = FileVARS.IMAGES_FOLDER+"deleted"+"."+FileVARS.IMAGES_EXT_JPG;
}
