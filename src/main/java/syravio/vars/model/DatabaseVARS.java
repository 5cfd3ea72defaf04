/*
 * Holds, as public static final String arrays, the ordered lowercase names that make up each
 * record kind of the model: one array per kind, with no methods or other state. Every array's
 * first entry is 'id', 'user', 'codigo' or 'key'. Several arrays that start with 'key' add a name
 * matching a parent array, such as 'artigo' in artigosunidades or 'documento' in
 * entidadesdocumentoslinhas, and often 'numerolinha'. final fixes only the array reference, so
 * writing to an element changes it for every reader. Positions follow declaration order, so
 * inserting a name shifts every later index by one.
 */
package syravio.vars.model;

public class DatabaseVARS {
	
	//EMPRESA
	public static final String[] empresa = new String[]{
		"id",
		"nome",
		"morada",
		"localidade",
		"codigopostal",
		"pais",
		"nif",
		"telefone",
		"telefone2",
		"telemovel",
		"fax",
		"email",
		"url",
		"conservatoria",
		"registocomercial",
		"capitalsocial",
		"logotipo",
		"estabelecimento"
	};
	

	
	/**
	 * Like empresa above, which has 18 names from 'id' at 0 to 'estabelecimento' at 17, this array
	 * starts with 'id'. Its 34 names run from 'id' at 0 to 'editor' at 33, and the five 'smtp'
	 * names sit together at indexes 24 to 28.
	 */
	public static final String[] parametros = new String[]{
		"id",
		"codigoiva",
		"condicaopagamento",
		"unidademedida",
		"pais",
		"moeda",
		"contabancaria",
		"expedicao",
		"localcarga",
		"localdescarga",
		"formatodata",
		"decimaisprecos",
		"decimaisquantidades",
		"decimaistotais",
		"actualizaprecos", 
		"precocusto", 
		"avisastockminimo",
		"avisastocknegativo",
		"avisasemcomposicao",
		"avisasemiva",
		"logssmtp",
		"logsuser",
		"backups",
		"sendmail",
		"smtpserver",
		"smtpport",
		"smtpuser",
		"smtppassword",
		"smtpauthentication",
		"textoemail",
		"version",
		"certificacao",
		"autor",
		"editor"
	};
	
	//DATABASE
	public static final String[] layouts = new String[]{
		"codigo",
		"descricao",
		"tabela",
		"layout"
	};
	
	/**
	 * Shares its first three names, 'codigo', 'descricao' and 'tabela', with layouts and
	 * pesquisas. It also carries 'layout' and 'filtro', the names that close layouts and pesquisas
	 * respectively.
	 */
	public static final String[] templates = new String[]{
		"codigo",
		"descricao",
		"tabela",
		"tipo",
		"ficheiro",
		"layout",
		"filtro",
		"template"
	};
	
	/**
	 * utilizadoresfiltros repeats these same four names in the same order after its 'key' and
	 * 'user' entries.
	 */
	public static final String[] pesquisas = new String[]{
		"codigo",
		"descricao",
		"tabela",
		"filtro"
	};
	
	/**
	 * 'tipoentidade' here is the same name used in documentostipos, utilizadoresicones,
	 * artigosmovimentos, entidades, entidadesdocumentos and entidadesmovimentos.
	 */
	public static final String[] entidadestipos = new String[]{
		"codigo",
		"descricao",
		"tipoentidade",
		"saftentidade"
	};
	
	/**
	 * Has 24 names, from 'codigo' at 0 to 'template' at 23. 'series' at index 22 matches the
	 * documentosseries array, whose second name is 'tipodocumento'. 'arredondatotais',
	 * 'arredondaprecosvenda' and 'arredondaprecoscusto' also appear in moedas.
	 */
	public static final String[] documentostipos = new String[]{
		"codigo",
		"descricao",
		"tabela",
		"tipoentidade",
		"tipodocumento",
		"tipodocumentosaft",
		"layout",
		"vias",		
		"movimentaartigos",
		"stockartigos",
		"movimentaproducao",
		"movimentaentidades",
		"saldoentidades",
		"movimentabancos",		
		"tipocarregamento",
		"tipomercado",
		"documentopos",
		"arredondatotais",
		"actualizaprecosvenda",
		"arredondaprecosvenda",
		"actualizaprecoscusto",
		"arredondaprecoscusto",
		"series",
		"template"
	};
	
	public static final String[] documentosseries = new String[]{
		"key",
		"tipodocumento",
		"serie",
		"numerolinha",	
		"numero"	
	};
	
	/**
	 * The only array whose first name is 'user'. utilizadoresicones, utilizadoresfiltros and logs
	 * each carry 'user' at index 1, right after 'key'.
	 */
	public static final String[] utilizadores = new String[]{
		"user",
		"nome", 
		"password",
		"estado",
		"tipo",
		"checksum"
	};
	
	public static final String[] utilizadoresicones = new String[]{
		"key",
		"user",
		"ramo",
		"codigo",
		"tipoentidade",
		"visivel",
		"icone"
	};
	
	public static final String[] utilizadoresfiltros = new String[]{
		"key",
		"user",
		"codigo",
		"descricao",
		"tabela",
		"filtro"
	};
	
	public static final String[] logs = new String[]{
		"key",
		"user",
		"data",
		"descricao",
		"tipo"
	};
	
	/**
	 * 'codigopostal' is last here, at index 8, but sits at index 4 in empresa. Each array keeps
	 * its own order, so the same name can have a different index in each array.
	 */
	public static final String[] armazens = new String[]{
		"codigo",
		"descricao",
		"morada",
		"telefone",
		"telefone2",
		"fax",
		"email",
		"contacto",
		"codigopostal"
	};

	/**
	 * Both this array and retencoes have 'taxa' at index 2, while entidadesdocumentosivas and
	 * entidadesmovimentosivas have it at index 5.
	 */
	public static final String[] codigosiva = new String[]{
		"codigo",
		"descricao",
		"taxa",
		"tipotaxa",
		"espacofiscal"
	};
	
	/**
	 * 'isencaoiva', found in entidades, artigosmovimentos and entidadesdocumentoslinhas, is the
	 * singular form of this array's name.
	 */
	public static final String[] isencoesiva = new String[]{
		"codigo",
		"descricao",
		"artigolegal"
	};
	
	public static final String[] retencoes = new String[]{
		"codigo",
		"descricao",
		"taxa"
	};
	
	/**
	 * Four numbered 'variavel' names precede 'formula'. The line arrays artigosdocumentoslinhas,
	 * artigosmovimentos and entidadesdocumentoslinhas likewise end with 'formulaquant' and four
	 * numbered 'formulavalor' names.
	 */
	public static final String[] unidadesmedida = new String[]{
		"codigo",
		"descricao",
		"variavel1",
		"variavel2",
		"variavel3",
		"variavel4",
		"formula"
	};	
	
	/**
	 * One of eight arrays holding just 'codigo' and 'descricao', together with familias, tamanhos,
	 * cores, precarios, condicoesentrega, paises and tiposmovimento. Each is its own array object,
	 * so a name added to one does not reach the others.
	 */
	public static final String[] grupos = new String[]{
		"codigo",
		"descricao"
	};	
	
	public static final String[] familias = new String[]{
		"codigo",
		"descricao"
	};
	
	public static final String[] tamanhos = new String[]{
		"codigo",
		"descricao"
	};
	
	public static final String[] cores = new String[]{
		"codigo",
		"descricao"
	};
	
	public static final String[] precarios = new String[]{
		"codigo",
		"descricao"
	};
	
	public static final String[] condicoespagamento = new String[]{
		"codigo",
		"descricao",
		"periodo"
	};
	
	public static final String[] metodospagamento = new String[]{
		"codigo",
		"descricao",
		"comissao"
	};
	
	public static final String[] condicoesentrega = new String[]{
		"codigo",
		"descricao"
	};
	
	public static final String[] metodostransporte = new String[]{
		"codigo",
		"descricao",
		"tipo"
	};
	
	public static final String[] codigospostais = new String[]{
		"codigo",
		"descricao", 
		"localidade"
	};
	
	public static final String[] paises = new String[]{
		"codigo",
		"descricao"
	};
	
	public static final String[] vendedores = new String[]{
		"codigo",
		"nome",
		"estado"
	};
	
	/**
	 * Like utilizadores, it holds 'nome', 'password' and 'tipo'. Its first name, however, is
	 * 'codigo', and it has no 'estado' or 'checksum'.
	 */
	public static final String[] funcionarios = new String[]{
		"codigo",
		"nome", 
		"password",
		"tipo"
	};
	
	/**
	 * Has 19 names, from 'codigo' at 0 to 'totalcredito' at 18. 'totaldebito' and 'totalcredito'
	 * also appear in entidades.
	 */
	public static final String[] contasbancarias = new String[]{
		"codigo",
		"abreviaturabanco",
		"datacriacao",
		"dataalteracao",
		"numeroconta",
		"nib",
		"nomebanco",
		"titular",
		"morada",
		"codigopostal",
		"contacto",
		"telefone",
		"fax",
		"email",
		"ultimocheque",
		"obs",
		"saldo",
		"totaldebito",
		"totalcredito"
	};
	
	public static final String[] tiposmovimento = new String[]{
		"codigo",
		"descricao"
	};
	
	/**
	 * Has 11 names. 'cambios' at index 10 matches the moedascambios array, whose entries after
	 * 'key' are 'moeda', 'data' and 'cambio'.
	 */
	public static final String[] moedas = new String[]{
		"codigo",
		"descricao",
		"inteirosingular",
		"inteiroplural",
		"decimaissingular",
		"decimaisplural",
		"arredondaprecosvenda",
		"arredondaprecoscusto",
		"arredondatotais",	
		"arredondaiva",
		"cambios"
	};	
	
	public static final String[] moedascambios = new String[]{
		"key",
		"moeda",
		"data",
		"cambio"
	};
	
	//ARTIGOS
	public static final String[] artigos = new String[]{
		"codigo",
		"datacriacao",
		"dataalteracao",
		"descricao",
		"descricao2",
		"tipo",	
		"retencao",
		"tipocusto",			
		"gestaostock",
		"stockminimo",
		"codigoiva",
		"grupo",
		"familia",
		"familia2",
		"intrastat",
		"entradas",
		"saidas",	
		"stockreal",
		"stockexterior",
		"stockencomendado",
		"stockreservado",
		"stockprevisto",	
		"precoupc",
		"precoupv",
		"precopcm",
		"custoproducao",			
		"obs",
		"imagem",
		"botao",
		"estado",
		"autor",
		"editor",
		"unidades",
		"precos",
		"existencias",
		"composicao"
	};
	
	/**
	 * The artigos array above ends with 'unidades', 'precos', 'existencias' and 'composicao'.
	 * These match the suffixes of artigosunidades, artigosprecos, artigosexistencias and
	 * artigoscomposicao, and each of those four carries 'artigo' at index 1.
	 */
	public static final String[] artigosunidades = new String[]{
		"key",
		"artigo",
		"numerolinha",
		"unidademedida",
		"factor",
		"codigobarras",
		"peso"
	};
	
	/**
	 * 'precario', 'tamanho', 'cor' and 'moeda' are the singular forms of the arrays precarios,
	 * tamanhos, cores and moedas.
	 */
	public static final String[] artigosprecos = new String[]{
		"key",
		"artigo",
		"numerolinha",
		"precario",
		"tamanho",
		"cor",
		"moeda",
		"perclucro",
		"precopvp",
		"precoiva"
	};
	
	public static final String[] artigoscomposicao = new String[]{
		"key",
		"artigo",
		"numerolinha",
		"componente",
		"descricao",
		"unidademedida",
		"quantidade",
		"precocusto"
	};
	
	/**
	 * Unlike artigosunidades, artigosprecos and artigoscomposicao, this array has no
	 * 'numerolinha'. Instead, 'armazem', 'numeroserie', 'tamanho' and 'cor' follow 'artigo'.
	 */
	public static final String[] artigosexistencias = new String[]{
		"key",
		"artigo",
		"armazem",
		"numeroserie",
		"tamanho",
		"cor",
		"entradas",
		"saidas",
		"stock"
	};
	
	//ARTIGOS
	public static final String[] artigosdocumentos = new String[]{
		"key",
		"seriedocumento",
		"numerodocumento",
		"tipodocumento",
		"template",		
		"datasistema",
		"datacriacao",
		"dataauxiliar",
		"numeroauxiliar",
		"expedicao",	
		"obs",
		"total",
		"matricula",		
		"localcarga",
		"datacarga",
		"horacarga",
		"localdescarga",
		"datadescarga",
		"horadescarga",
		"autor",
		"editor",
		"linhasdocumento"
	};
	
	/**
	 * Has 20 names. 'documento' at index 1 and 'numerolinha' at index 2 match by name the
	 * 'linhasdocumento' entry that ends artigosdocumentos.
	 */
	public static final String[] artigosdocumentoslinhas = new String[]{
		"key",
		"documento",
		"numerolinha",
		"artigo",
		"armazem",
		"armazemdestino",
		"descricao",
		"unidademedida",
		"factor",
		"numeroserie",
		"quantidade",
		"tamanho",
		"cor",
		"preco",
		"valoriliquido",
		"formulaquant",
		"formulavalor1",
		"formulavalor2",
		"formulavalor3",
		"formulavalor4"		
	};
	
	/**
	 * Has 50 names, from 'key' at 0 to 'formulavalor4' at 49. It holds both 'artigo' and
	 * 'entidade', plus two document/line name pairs: 'linhadocumentoartigos'/'documentoartigos'
	 * and 'linhadocumentoentidades'/'documentoentidades'.
	 */
	public static final String[] artigosmovimentos = new String[]{
		"key",
		"seriedocumento",
		"numerodocumento",
		"numerolinha",
		"numerolinhaproducao",
		"tipodocumento",
		"tipoentidade",		
		"linhadocumentoartigos",
		"documentoartigos",
		"linhadocumentoentidades",
		"documentoentidades",
		"entradas",
		"saidas",
		"estado",
		"tipostock",			
		"datacriacao",
		"entidade",
		"artigo",
		"armazem",
		"armazemdestino",
		"descricao",
		"unidademedida",
		"factor",
		"numeroserie",
		"quantidade",
		"quantidadependente",
		"tamanho",
		"cor",
		"codigoiva",
		"isencaoiva",
		"preco", 
		"precoiva", 
		"precopcm", 
		"valoriliquido",
		"valoriliquidoiva",
		"percdesconto",
		"percdesconto2", 
		"valordesconto",
		"valorliquido",
		"valoriva",
		"valorservicos",
		"valorprodutos",
		"valorretencao",
		"moeda",
		"cambio",
		"formulaquant",
		"formulavalor1",
		"formulavalor2",
		"formulavalor3",
		"formulavalor4"
	};
	
	//ENTIDADES
	public static final String[] entidades = new String[]{
		"key",
		"tipoentidade",
		"numero",
		"datacriacao",
		"dataalteracao",
		"nome",
		"morada",
		"localidade",
		"codigopostal",
		"nif",			
		"zona",
		"pais",
		"territorio",
		"telefone",
		"telefone2",
		"telemovel",
		"fax",
		"email",
		"email2",
		"url",
		"responsavel",
		"condicaopagamento",
		"metodopagamento",
		"vendedor",
		"moeda",
		"tipopreco",
		"precario",
		"descontofactura",
		"descontorecibo",
		"retencao",
		"tipoiva",
		"codigoiva",
		"isencaoiva",
		"nomebanco",
		"nib",
		"limitecredito",
		"obs",
		"totaldebito",
		"totalcredito",
		"saldoreal",
		"saldopendente",
		"saldoprevisto",			
		"estado",
		"sendmail",
		"autor",
		"editor",
		"artigos"
	};
	
	/**
	 * 'entidade' and 'artigo' sit at indexes 2 and 3, and the entidades array above ends with
	 * 'artigos', matching this array's suffix. 'percdesconto' and 'percdesconto2' repeat from
	 * artigosmovimentos and entidadesdocumentoslinhas.
	 */
	public static final String[] entidadesartigos = new String[]{
		"key",			
		"datacriacao",
		"entidade",
		"artigo",
		"unidademedida",		
		"quantidade",
		"preco",
		"percdesconto",
		"percdesconto2"
	};
	
	/**
	 * The longest array in the class, with 61 names from 'key' at 0 to 'tabelaiva' at 60. Its last
	 * three names, 'linhasdocumento', 'entregaspagamento' and 'tabelaiva', match by name the three
	 * arrays below that carry 'documento' at index 1.
	 */
	public static final String[] entidadesdocumentos = new String[]{
		"key",
		"seriedocumento",
		"numerodocumento",
		"tipodocumento",
		"tipoentidade",
		"movimentoentidades",
		"template",
		"datasistema",
		"datacriacao",		
		"horacriacao",
		"datavencimento",
		"dataauxiliar",
		"numeroauxiliar",
		"entidade",
		"nome",				
		"morada",
		"localidade",
		"codigopostal",
		"nif",
		"vendedor",
		"condicaopagamento",
		"metodopagamento",
		"expedicao",
		"obs",
		"percdesconto",
		"totalentregue",
		"totalartigos",
		"totalservicos",
		"totalprodutos",
		"totalretencoes",
		"totaldeducoes",
		"totaliliquido",
		"totaldesconto",
		"totaliva",
		"total",
		"matricula",
		"localcarga",
		"datacarga",
		"horacarga",
		"localdescarga",
		"datadescarga",
		"horadescarga",
		"marcas",
		"pesobruto",
		"pesoliquido",
		"volume",
		"embalagens",
		"condicaoentrega",
		"metodotransporte",
		"dadostransporte",
		"moeda",
		"cambio",
		"extenso",			
		"autor",
		"editor",
		"estado",
		"hash",
		"hashcontrol",
		"linhasdocumento",
		"entregaspagamento",
		"tabelaiva"
	};
	
	/**
	 * Has 38 names. 'movimentoartigos' and 'movimentoorigem' sit at indexes 4 and 5, and
	 * 'percdescontofinal' follows the two numbered 'percdesconto' names.
	 */
	public static final String[] entidadesdocumentoslinhas = new String[]{
		"key",
		"documento",
		"numerolinha",
		"linhaorigem",
		"movimentoartigos",
		"movimentoorigem",
		"datadocumento",
		"dataauxiliar",
		"artigo",
		"armazem",
		"descricao",
		"unidademedida",
		"factor",
		"numeroserie",
		"quantidade",
		"tamanho",
		"cor",
		"preco",
		"valoriliquido",
		"precoiva",
		"valoriliquidoiva",
		"percdesconto",
		"percdesconto2",
		"percdescontofinal",
		"valordesconto",
		"valorliquido",
		"codigoiva",
		"isencaoiva",
		"valoriva",
		"valorservicos",
		"valorprodutos",
		"valorretencao",
		"deducao",
		"formulaquant",
		"formulavalor1",
		"formulavalor2",
		"formulavalor3",
		"formulavalor4"
	};
	
	/**
	 * Holds the same seven names as entidadesmovimentosivas except at index 1, which is
	 * 'documento' here and 'movimento' there.
	 */
	public static final String[] entidadesdocumentosivas = new String[]{
		"key",
		"documento",
		"numerolinha",
		"codigoiva",
		"valorbase",
		"taxa",
		"total"
	};
	
	/**
	 * 'metodopagamento' at index 3 is the singular form of metodospagamento, and 'valor' comes
	 * last, at index 6.
	 */
	public static final String[] entidadesdocumentosentregas = new String[]{
		"key",
		"documento",
		"numerolinha",
		"metodopagamento",
		"descricao",
		"referencia",
		"valor"
	};
	
	/**
	 * Has 58 names, and many of its header names match entidadesdocumentos. After 'documento' at
	 * index 5 it adds the 'valor' and saldo names, and it closes with 'documentosorigem' and
	 * 'tabelaiva'.
	 */
	public static final String[] entidadesmovimentos = new String[]{
		"key",
		"seriedocumento",
		"numerodocumento",
		"tipodocumento",
		"tipoentidade",	
		"documento",
		"valorfacturado",
		"valordevolvido",
		"valorpendente",
		"valorjustificado",
		"valordebito",
		"valorcredito",
		"sinalsaldo",	
		"estado",
		"tiposaldo",	
		"datacriacao",
		"horacriacao",
		"datavencimento",
		"numeroauxiliar",
		"dataauxiliar",
		"entidade",
		"nome",
		"morada",
		"localidade",
		"codigopostal",
		"nif",
		"vendedor",
		"condicaopagamento",
		"metodopagamento",
		"expedicao",
		"obs",		
		"percdesconto",
		"totalservicos",
		"totalprodutos",
		"totalretencoes",
		"totaldeducoes",
		"totaliliquido",
		"totaldesconto",
		"totaliva",
		"total",
		"matricula",
		"localcarga",
		"datacarga",
		"horacarga",
		"localdescarga",
		"datadescarga",
		"horadescarga",
		"marcas",
		"pesobruto",
		"pesoliquido",
		"volume",
		"embalagens",
		"condicaoentrega",
		"metodotransporte",		
		"moeda",
		"cambio",
		"documentosorigem",
		"tabelaiva"
	};
	
/**
 * 'movimento' at index 1 matches the entidadesmovimentos array by name, just as 'documento' does
 * in entidadesdocumentosivas.
 */
public static final String[] entidadesmovimentosivas = new String[]{
		"key",
		"movimento",
		"numerolinha",
		"codigoiva",
		"valorbase",
		"taxa",
		"total"
	};
}
